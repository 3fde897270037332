package ads;

/** Stand-in for the ads SDK's loader bound to an executor (R8-named): holds both. */
public final class ExecutorAdLoader implements AppOpenLoader {
    public final Object loader;
    public final AdExecutor executor;

    public ExecutorAdLoader(Object loader, AdExecutor executor) {
        this.loader = loader;
        this.executor = executor;
    }
}
