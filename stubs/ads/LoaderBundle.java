package ads;

/** Stand-in for the ads SDK's loader bundle (R8-named): a loader and the source it serves. */
public final class LoaderBundle {
    public final Object loader;
    public final Object source;

    public LoaderBundle(Object loader, Object source) {
        this.loader = loader;
        this.source = source;
    }
}
