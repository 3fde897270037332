package ads;

/** Stand-in for the ads SDK's tagged callback (R8-named): a callback with its tag. */
public final class TaggedCallback {
    public final int tag;
    public final AdLoadCallback callback;

    public TaggedCallback(int tag, AdLoadCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }
}
