package app.room.invalidation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ObserverUnregisterTask implements Runnable {
    public final MultiInstanceInvalidationClient owner;

    public ObserverUnregisterTask(MultiInstanceInvalidationClient client) {
        this.owner = client;
    }

    @Override
    public final void run() {
        MultiInstanceInvalidationClient client = this.owner;
        Intrinsics.checkNotNullParameter(client, "this$0");
        InvalidationTracker invalidationTracker = client.invalidationTracker;
        InvalidationTracker.Observer observer = client.observer;
        if (observer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("observer");
            throw null;
        }
        invalidationTracker.getClass();
        InvalidationTracker.ObserverWrapper wrapper;
        synchronized (invalidationTracker.observerMap) {
            // Removal holds observerMap's monitor, the same one taken while observers are iterated.
            wrapper = invalidationTracker.observerMap.remove(observer);
        }
        if (wrapper != null) {
            InvalidationTracker.ObservedTableTracker tableTracker = invalidationTracker.observedTableTracker;
            int[] tableIds = wrapper.tableIds;
            int[] tableIdsCopy = Arrays.copyOf(tableIds, tableIds.length);
            tableTracker.getClass();
            Intrinsics.checkNotNullParameter(tableIdsCopy, "tableIds");
            boolean needsSync;
            synchronized (tableTracker) {
                needsSync = false;
                // Each table id decrements its observer count. Only a drop from 1 to 0 sets needsSync and
                // requests a sync; for example, 2 becomes 1 with no sync. A duplicate id
                // decrements twice.
                for (int tableId : tableIdsCopy) {
                    long count = tableTracker.tableObservers[tableId];
                    tableTracker.tableObservers[tableId] = count - 1;
                    if (count == 1) {
                        tableTracker.needsSync = true;
                        needsSync = true;
                    }
                }
            }
            // The sync is skipped when database.isOpen() is false, even if counts reached zero.
            if (needsSync && invalidationTracker.database.isOpen()) {
                invalidationTracker.syncTriggers(invalidationTracker.database.getOpenHelper().getWritableDatabase());
            }
        }
    }
}
