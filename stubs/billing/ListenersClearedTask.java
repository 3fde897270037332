package billing;

/**
 * Stand-in for the billing library's internal task posted when a listener set has become empty
 * (an R8-named library class): it holds the set it was posted for; the library's follow-up work is
 * not rebuilt, so running it changes nothing.
 */
public final class ListenersClearedTask implements Runnable {
    public final Object listenerSet;

    public ListenersClearedTask(Object listenerSet) {
        this.listenerSet = listenerSet;
    }

    @Override
    public void run() {
    }
}
