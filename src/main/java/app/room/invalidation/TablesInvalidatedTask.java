package app.room.invalidation;

import java.util.Arrays;
import java.util.Map;

/**
 * Passes table names reported by the multi-instance client to the observers registered on the
 * local tracker.
 */
public final class TablesInvalidatedTask implements Runnable {
    public final MultiInstanceInvalidationClient owner;
    public final String[] tables;

    public TablesInvalidatedTask(MultiInstanceInvalidationClient client, String[] tables) {
        this.owner = client;
        this.tables = tables;
    }

    @Override
    public final void run() {
        MultiInstanceInvalidationClient client = this.owner;
        String[] tableNames = this.tables;
        x8.l_2.e(client, "this$0");
        x8.l_2.e(tableNames, "$tables");
        InvalidationTracker invalidationTracker = client.b;
        // Observers receive a copy, so later writes to the caller's array are not seen.
        String[] tablesCopy = Arrays.copyOf(tableNames, tableNames.length);
        invalidationTracker.getClass();
        x8.l_2.e(tablesCopy, "tables");
        // Iteration holds j's monitor, so registrations and removals cannot change j meanwhile.
        synchronized (invalidationTracker.j) {
            for (Map.Entry entry : invalidationTracker.j) {
                x8.l_2.d(entry, "(observer, wrapper)");
                InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                InvalidationTracker.ObserverWrapper wrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                observer.getClass();
                // Observers of the multi-instance client itself are skipped
                if (!(observer instanceof MultiInstanceInvalidationClient.a)) {
                    wrapper.b(tablesCopy);
                }
            }
        }
    }
}
