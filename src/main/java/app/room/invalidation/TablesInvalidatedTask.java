/*
 * Passes a set of invalidated table names to the local invalidation tracker's observers. It copies
 * the names, then, holding the observerMap lock, hands them to each observer's wrapper. Observers
 * of the client's own ClientObserver type are left out.
 */
package app.room.invalidation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Map;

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
        Intrinsics.checkNotNullParameter(client, "this$0");
        Intrinsics.checkNotNullParameter(tableNames, "$tables");
        InvalidationTracker invalidationTracker = client.invalidationTracker;
        // Wrappers receive this copy, so any change they make to the array does not reach the
        // tables field.
        String[] tablesCopy = Arrays.copyOf(tableNames, tableNames.length);
        invalidationTracker.getClass();
        Intrinsics.checkNotNullParameter(tablesCopy, "tables");
        // Iteration holds observerMap's monitor, so registrations and removals cannot change it meanwhile.
        synchronized (invalidationTracker.observerMap) {
            for (Map.Entry entry : invalidationTracker.observerMap) {
                Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                InvalidationTracker.ObserverWrapper wrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                observer.getClass();
                // Observers of the multi-instance client itself are skipped
                if (!(observer instanceof MultiInstanceInvalidationClient.ClientObserver)) {
                    // The same copied array is passed to every remaining wrapper, in the order the
                    // map iterates.
                    wrapper.notifyByTableNames(tablesCopy);
                }
            }
        }
    }
}
