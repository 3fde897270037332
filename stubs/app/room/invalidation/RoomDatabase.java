package app.room.invalidation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for Room's RoomDatabase, as the invalidation tasks read it: its close lock
 * (readWriteLock, a field here), whether it is open, its open helper and queries, over a real
 * database.
 */
public class RoomDatabase {
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    final SupportSQLiteDatabase database;
    final OpenHelper openHelper = new OpenHelper();

    public RoomDatabase(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public OpenHelper getOpenHelper() {
        return openHelper;
    }

    /** Cancellable when a signal is given. */
    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        return signal == null ? database.query(query) : database.query(query, signal);
    }

    public final class OpenHelper {

        /**
         * Each call wraps the held database in a new object, with none of the opening, creation or
         * migration a real open helper may perform.
         */
        public z0.b_2 getWritableDatabase() {
            return new z0.b_2() {
                @Override
                public SupportSQLiteDatabase database() {
                    return database;
                }
            };
        }
    }
}
