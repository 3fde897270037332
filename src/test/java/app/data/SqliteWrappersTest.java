/*
 * Checks that SqliteStatementWrapper passes each bind to the compiled statement and that
 * executeInsert and executeUpdateDelete run it. It also checks that SqliteProgramWrapper refuses a
 * null string bind.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteWrappersTest {

    @Test
    public void bindsReachTheStatementAndExecuteRunsIt() {
        // SQLiteDatabase.create(null) opens an in-memory database, so nothing is left on disk.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (s TEXT, l INTEGER, d REAL, b BLOB, n TEXT)");
        SqliteStatementWrapper insert = new SqliteStatementWrapper(db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?)"));
        insert.bindString(1, "text");
        insert.bindLong(2, 42);
        insert.bindDouble(3, 1.5);
        insert.bindBlob(4, new byte[] {1, 2});
        insert.bindNull(5);

        // executeInsert returns the new row id, which is 1 for the first row of an empty table.
        assertEquals(1, insert.executeInsert());
        insert.close();
        SqliteStatementWrapper update = new SqliteStatementWrapper(db.compileStatement("UPDATE t SET l = ?"));
        update.bindLong(1, 7);
        // The update has no WHERE clause and the table holds one row, so one row is affected.
        assertEquals(1, update.executeUpdateDelete());

        try (Cursor row = db.rawQuery("SELECT * FROM t", null)) {
            row.moveToFirst();
            assertEquals("text", row.getString(0));
            assertEquals(7, row.getLong(1));
            assertEquals(1.5, row.getDouble(2), 0);
            assertArrayEquals(new byte[] {1, 2}, row.getBlob(3));
            // Each bound value landed in its own column, including the null bound with bindNull.
            assertTrue(row.isNull(4));
        }
    }

    @Test
    public void aNullStringIsRefused() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SqliteProgramWrapper program = new SqliteProgramWrapper(db.compileStatement("SELECT ?"));

        // A null string bind throws NullPointerException; binding a null goes through bindNull, as
        // column n shows.
        assertThrows(NullPointerException.class, () -> program.bindString(1, null));
    }
}
