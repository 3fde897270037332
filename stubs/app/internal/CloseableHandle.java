package app.internal;

/** Stand-in for a Play services ads handle that is closed when released. */
public interface CloseableHandle {

    void close();
}
