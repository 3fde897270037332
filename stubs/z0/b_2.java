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

    /** setTransactionSuccessful */
    default void D() {
        database().setTransactionSuccessful();
    }

    /** beginTransactionNonExclusive */
    default void E() {
        database().beginTransactionNonExclusive();
    }

    /** endTransaction */
    default void F() {
        database().endTransaction();
    }

    /** inTransaction */
    default boolean G() {
        return database().inTransaction();
    }
}
