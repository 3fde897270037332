package ads;

/** Stand-in for the ads SDK's copy of Guava's immediate future (R8-named): done with its value. */
public final class ImmediateFuture extends BaseFuture {
    public static final ImmediateFuture NULL = new ImmediateFuture(null);

    public ImmediateFuture(Object value) {
        set(value);
    }
}
