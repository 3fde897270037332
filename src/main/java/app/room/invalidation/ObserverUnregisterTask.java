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
        InvalidationTracker invalidationTracker = client.b;
        InvalidationTracker.Observer observer = client.e;
        if (observer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("observer");
            throw null;
        }
        invalidationTracker.getClass();
        InvalidationTracker.ObserverWrapper wrapper;
        synchronized (invalidationTracker.j) {
            // Removal holds j's monitor, the same one taken while observers are iterated.
            wrapper = invalidationTracker.j.remove(observer);
        }
        if (wrapper != null) {
            InvalidationTracker.ObservedTableTracker tableTracker = invalidationTracker.i_3;
            int[] tableIds = wrapper.b;
            int[] tableIdsCopy = Arrays.copyOf(tableIds, tableIds.length);
            tableTracker.getClass();
            Intrinsics.checkNotNullParameter(tableIdsCopy, "tableIds");
            boolean needsSync;
            synchronized (tableTracker) {
                needsSync = false;
                // Each table id decrements its observer count. Only a drop from 1 to 0 sets d and
                // requests a sync; for example, 2 becomes 1 with no sync. A duplicate id
                // decrements twice.
                for (int tableId : tableIdsCopy) {
                    long count = tableTracker.a[tableId];
                    tableTracker.a[tableId] = count - 1;
                    if (count == 1) {
                        tableTracker.d = true;
                        needsSync = true;
                    }
                }
            }
            // The sync is skipped when a.k() is false, even if counts reached zero.
            if (needsSync && invalidationTracker.a.k()) {
                invalidationTracker.e(invalidationTracker.a.g().getWritableDatabase());
            }
        }
    }
}
