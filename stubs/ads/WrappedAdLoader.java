package ads;

/** Stand-in for the ads SDK's wrapping loader (R8-named): holds the loader it wraps. */
public final class WrappedAdLoader implements AppOpenLoader {
    public final AppOpenLoader loader;

    public WrappedAdLoader(AppOpenLoader loader) {
        this.loader = loader;
    }
}
