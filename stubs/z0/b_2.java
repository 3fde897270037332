package z0;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stand-in for androidx.sqlite's SupportSQLiteDatabase under its R8 name, with the transaction
 * calls the invalidation tracker makes. Each goes to database(); an implementer that names no
 * database (InterceptingDatabase) has none to reach, and the calls fail.
 */
public interface b_2 {

    default SupportSQLiteDatabase database() {
        throw new UnsupportedOperationException("no database behind " + getClass().getName());
    }

    default void setTransactionSuccessful() {
        database().setTransactionSuccessful();
    }

    default void beginTransactionNonExclusive() {
        database().beginTransactionNonExclusive();
    }

    default void endTransaction() {
        database().endTransaction();
    }

    default boolean inTransaction() {
        return database().inTransaction();
    }
}
