package ads;

/**
 * Stand-in for the ads SDK's preloading app-open loader (R8-named); ads are not rebuilt, so it
 * holds its parts: the fallback, the loader, the source, the preload limit and the executor.
 */
public final class CachedAdLoader implements AppOpenLoader {
    public final WrappedAdLoader fallback;
    public final ExecutorAdLoader loader;
    public final Object source;
    public final int limit;
    public final AdExecutor executor;

    public CachedAdLoader(WrappedAdLoader fallback, ExecutorAdLoader loader, Object source, int limit, AdExecutor executor) {
        this.fallback = fallback;
        this.loader = loader;
        this.source = source;
        this.limit = limit;
        this.executor = executor;
    }
}
