package app.dynamite;

/**
 * Stand-in for Play services' dynamite loader thread (an R8-named library class): a daemon thread
 * named "GmsDynamite" in the given group that stays alive, so DynamiteLoaderUtil finds it again and
 * reads the class loader set on it.
 */
final class GroupThread extends Thread {

    GroupThread(ThreadGroup group) {
        super(group, "GmsDynamite");
        setDaemon(true);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
