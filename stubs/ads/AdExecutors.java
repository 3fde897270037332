package ads;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;

/**
 * Stand-in for the ads SDK's executors (R8-named): a shared pool of daemon threads, a sequential
 * executor over it, a default one and a callback one that both run tasks on the calling thread.
 */
public final class AdExecutors {
    public static final AdExecutor SHARED = new AdExecutor(Executors.newCachedThreadPool(
            new ThreadFactoryBuilder().setDaemon(true).setNameFormat("AdShared #%d").build()));
    public static final AdExecutor SEQUENTIAL = new AdExecutor(MoreExecutors.newSequentialExecutor(SHARED));
    public static final AdExecutor DEFAULT = new AdExecutor(MoreExecutors.directExecutor());
    public static final AdExecutor CALLBACK = new AdExecutor(MoreExecutors.directExecutor());
}
