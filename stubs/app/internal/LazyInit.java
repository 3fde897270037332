package app.internal;

/** Stand-in for the Play services ads lazy initializer CodecUtils holds; nothing is run. */
public final class LazyInit {

    public LazyInit(int kind) {
    }
}
