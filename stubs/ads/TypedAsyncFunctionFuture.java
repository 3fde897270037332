package ads;

/**
 * Stand-in for the ads SDK's copy of Guava's async catching future (R8-named): on a failure of the
 * given type it follows the future the fallback returns.
 */
public final class TypedAsyncFunctionFuture extends CatchingFuture {
    private final AsyncValueFunction fallback;

    public TypedAsyncFunctionFuture(ObservableFuture input, Class exceptionType, AsyncValueFunction fallback) {
        super(input, exceptionType);
        this.fallback = fallback;
    }

    @Override
    void recover(Throwable failure) throws Exception {
        setFuture(fallback.apply(failure));
    }
}
