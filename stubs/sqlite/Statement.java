package sqlite;

/**
 * Stand-in for androidx.sqlite's SupportSQLiteStatement under another name: the real one also asks
 * for execute() and simpleQueryFor*(), which its implementer here lacks.
 */
public interface Statement extends Program {

    int executeUpdateDelete();

    long executeInsert();
}
