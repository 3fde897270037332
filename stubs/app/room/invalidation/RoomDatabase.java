package app.room.invalidation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for Room's RoomDatabase, which the invalidation tasks read under R8 names: its close
 * lock (h), whether it is open (k), its open helper (g) and queries (l), over a real database.
 */
public class RoomDatabase {
    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    final SupportSQLiteDatabase database;
    final OpenHelper openHelper = new OpenHelper();

    public RoomDatabase(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /** isOpen */
    public boolean k() {
        return database.isOpen();
    }

    /** getOpenHelper */
    public OpenHelper g() {
        return openHelper;
    }

    /** query, cancellable when a signal is given */
    public Cursor l(SupportSQLiteQuery query, CancellationSignal signal) {
        return signal == null ? database.query(query) : database.query(query, signal);
    }

    public final class OpenHelper {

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
