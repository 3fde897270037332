package app.internal;

/** Stand-in for a DivKit release callback: hands a finished resource back to be freed. */
public interface Recyclable {

    void recycle(Object resource);
}
