package androidx.work.impl.background.systemalarm;

/**
 * Stand-in for an R8-named part of WorkManager's system-alarm scheduler (no public equivalent): a
 * handler whose static accessor b runs its step. The step is empty here: no system alarm is kept.
 */
public class c_2 {

    public static void b(c_2 handler) {
        handler.b();
    }

    protected void b() {
    }
}
