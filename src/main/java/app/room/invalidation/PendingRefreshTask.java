package app.room.invalidation;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;
import kotlin.io.CloseableKt;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * Reads the tables flagged in the modification log, then passes their ids to every registered
 * observer.
 */
public final class PendingRefreshTask implements Runnable {
    public final InvalidationTracker tracker;

    public PendingRefreshTask(InvalidationTracker invalidationTracker) {
        this.tracker = invalidationTracker;
    }

    public final SetBuilder readInvalidatedTableIds() {
        InvalidationTracker invalidationTracker = this.tracker;
        SetBuilder tableIds = new SetBuilder();
        // Only rows with invalidated = 1 are read, and column 0 is taken as the table id.
        Cursor cursor = invalidationTracker.database.query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        try {
            while (cursor.moveToNext()) {
                tableIds.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        SetsKt.build(tableIds);
        // Field cleanupStatement must be set whenever any row is flagged. It runs only when at least one id
        // was read.
        if (!tableIds.isEmpty()) {
            if (this.tracker.cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.");
            }
            SupportSQLiteStatement statement = this.tracker.cleanupStatement;
            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            statement.executeUpdateDelete();
        }
        return tableIds;
    }

    @Override
    public final void run() {
        Set invalidatedTableIds;
        InvalidationTracker invalidationTracker = this.tracker;
        Lock lock = invalidationTracker.database.readWriteLock.readLock();
        lock.lock();
        try {
            // compareAndSet consumes the pending flag, so concurrent runs do the read only once.
            // The method also exits early if the tracker check fails or inTransaction() is true.
            if (!invalidationTracker.ensureInitialization() || !invalidationTracker.pendingRefresh.compareAndSet(true, false)
                    || invalidationTracker.database.getOpenHelper().getWritableDatabase().inTransaction()) {
                return;
            }
            z0.b_2 writableDatabase = invalidationTracker.database.getOpenHelper().getWritableDatabase();
            // setTransactionSuccessful is reached only if the read returned normally. endTransaction always runs.
            writableDatabase.beginTransactionNonExclusive();
            try {
                invalidatedTableIds = readInvalidatedTableIds();
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (IllegalStateException | SQLiteException ex) {
            // These two exceptions are not propagated; the result becomes the empty set instead.
            invalidatedTableIds = EmptySet.INSTANCE;
        } finally {
            lock.unlock();
        }
        // Observers are notified after the read lock is released, while holding observerMap's monitor.
        if (!invalidatedTableIds.isEmpty()) {
            synchronized (invalidationTracker.observerMap) {
                Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> it = invalidationTracker.observerMap.iterator();
                while (it.hasNext()) {
                    it.next().getValue().notifyByTableInvalidStatus(invalidatedTableIds);
                }
            }
        }
    }
}
