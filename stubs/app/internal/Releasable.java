package app.internal;

/** Stand-in for the Play services ads release callback: frees a resource handed back. */
public interface Releasable {

    void recycle(Object resource);
}
