package app.internal;

/** Stand-in for DivKit's disposable: a resource freed once it is no longer needed. */
public interface Disposable {

    void dispose();
}
