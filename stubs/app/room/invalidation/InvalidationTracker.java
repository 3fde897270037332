package app.room.invalidation;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Room's InvalidationTracker, whose fields the invalidation tasks read directly (Room
 * keeps them private): the database, the pending-refresh flag, the statement that clears the
 * modification log (cleanupStatement), the observer counts per table (observedTableTracker) and the
 * observer map. A table is tracked while it has an observer: it then has a row in
 * room_table_modification_log, where a write marks it invalidated.
 */
public class InvalidationTracker {
    public final RoomDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public SupportSQLiteStatement cleanupStatement;
    public final ObservedTableTracker observedTableTracker;
    public final SafeIterableMap<Observer, ObserverWrapper> observerMap = new SafeIterableMap<>();
    final String[] tableNames;
    final Map<String, Integer> tableIds = new HashMap<>();
    private static final String[] TRIGGER_EVENTS = {"INSERT", "UPDATE", "DELETE"};

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
        for (int id = 0; id < tableNames.length; id++) {
            tableIds.put(tableNames[id].toLowerCase(Locale.US), id);
        }
        this.observedTableTracker = new ObservedTableTracker(tableNames.length);
    }

    /** Counts the observer's tables, syncing when one of them gets its first. */
    public void addObserver(Observer observer) {
        int[] ids = new int[observer.tables.length];
        for (int i = 0; i < ids.length; i++) {
            // Names are looked up as tables only; Room would first expand a view name into its
            // underlying tables.
            Integer id = tableIds.get(observer.tables[i].toLowerCase(Locale.US));
            if (id == null) {
                throw new IllegalArgumentException("There is no table with name " + observer.tables[i]);
            }
            ids[i] = id;
        }
        ObserverWrapper current;
        synchronized (observerMap) {
            current = observerMap.putIfAbsent(observer, new ObserverWrapper(observer, ids));
        }
        if (current == null && observedTableTracker.onAdded(ids) && database.isOpen()) {
            syncTriggers(database.getOpenHelper().getWritableDatabase());
        }
    }

    /** An open database gets the modification log and its reset statement. */
    public boolean ensureInitialization() {
        if (!database.isOpen()) {
            return false;
        }
        synchronized (this) {
            // The log table and reset statement are made lazily on the first call here, whereas
            // Room sets them up when the database is opened.
            if (cleanupStatement == null) {
                SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase().database();
                db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log"
                        + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            }
        }
        return true;
    }

    /**
     * Starts tracking the tables that gained observers (a log row and triggers that mark it on each
     * write), stops the ones that lost all.
     */
    public void syncTriggers(z0.b_2 database) {
        // No close lock is taken around this sync here, unlike Room, which holds the database's
        // close lock while it syncs.
        if (database.inTransaction() || !ensureInitialization()) {
            return;
        }
        int[] changes = observedTableTracker.tablesToSync();
        if (changes == null) {
            return;
        }
        SupportSQLiteDatabase db = database.database();
        database.beginTransactionNonExclusive();
        try {
            for (int id = 0; id < changes.length; id++) {
                if (changes[id] == ObservedTableTracker.ADD) {
                    db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", new Object[] {id});
                    for (String event : TRIGGER_EVENTS) {
                        db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS " + triggerName(id, event) + " AFTER " + event
                                + " ON `" + tableNames[id] + "` BEGIN UPDATE room_table_modification_log"
                                + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
                    }
                } else if (changes[id] == ObservedTableTracker.REMOVE) {
                    // Besides dropping the triggers, this stub deletes the table's log row, which
                    // Room's stop-tracking step leaves in place.
                    db.execSQL("DELETE FROM room_table_modification_log WHERE table_id = ?", new Object[] {id});
                    for (String event : TRIGGER_EVENTS) {
                        db.execSQL("DROP TRIGGER IF EXISTS " + triggerName(id, event));
                    }
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private String triggerName(int id, String event) {
        return "`room_table_modification_trigger_" + tableNames[id] + "_" + event + "`";
    }

    /** Watches a set of tables and hears which of them changed. */
    public abstract static class Observer {
        public final String[] tables;

        protected Observer(String... tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    /** An observer with the ids of its tables. */
    public static final class ObserverWrapper {
        final Observer observer;
        public final int[] tableIds;

        ObserverWrapper(Observer observer, int[] tableIds) {
            this.observer = observer;
            this.tableIds = tableIds;
        }

        /** Tells the observer which of its tables have invalidated ids. */
        public void notifyByTableInvalidStatus(Set<Integer> invalidatedIds) {
            Set<String> hit = new HashSet<>();
            for (int i = 0; i < tableIds.length; i++) {
                if (invalidatedIds.contains(tableIds[i])) {
                    hit.add(observer.tables[i]);
                }
            }
            if (!hit.isEmpty()) {
                observer.onInvalidated(hit);
            }
        }

        /** Tells the observer which of its tables are named, in any case. */
        public void notifyByTableNames(String[] tables) {
            Set<String> hit = new HashSet<>();
            for (String table : tables) {
                for (String own : observer.tables) {
                    if (own.equalsIgnoreCase(table)) {
                        hit.add(own);
                    }
                }
            }
            if (!hit.isEmpty()) {
                observer.onInvalidated(hit);
            }
        }
    }

    /**
     * The observer count per table id (tableObservers) and whether the counts changed since the last
     * sync (needsSync).
     */
    public static final class ObservedTableTracker {
        static final int NO_OP = 0;
        static final int ADD = 1;
        static final int REMOVE = 2;
        /**
         * Counts only rise here, through onAdded, because this stub has no removeObserver, unlike
         * Room. REMOVE arises only if a caller lowers these counts directly.
         */
        public final long[] tableObservers;
        final boolean[] tracked;
        public boolean needsSync;

        ObservedTableTracker(int tableCount) {
            this.tableObservers = new long[tableCount];
            this.tracked = new boolean[tableCount];
        }

        synchronized boolean onAdded(int[] tableIds) {
            boolean needsSync = false;
            for (int id : tableIds) {
                if (tableObservers[id]++ == 0) {
                    this.needsSync = true;
                    needsSync = true;
                }
            }
            return needsSync;
        }

        /**
         * What each table's tracking needs (ADD, REMOVE or NO_OP), or null when nothing changed.
         */
        synchronized int[] tablesToSync() {
            if (!needsSync) {
                return null;
            }
            int[] changes = new int[tableObservers.length];
            for (int id = 0; id < tableObservers.length; id++) {
                boolean observed = tableObservers[id] > 0;
                changes[id] = observed == tracked[id] ? NO_OP : observed ? ADD : REMOVE;
                tracked[id] = observed;
            }
            needsSync = false;
            return changes;
        }
    }
}
