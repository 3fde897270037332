/*
 * Opens a new database through DatabaseHelper under Robolectric and checks the tables it creates
 * and the version it records.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void newDatabaseGetsItsFiveTables() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // Leaves out the sqlite_ internal tables and android_metadata, which the platform adds, so
        // only the helper's own tables are listed; ordering by name makes the list comparable.
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'"
                + " and name not like 'sqlite%' and name != 'android_metadata' order by name", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        assertEquals(Arrays.asList("article", "category", "favourite", "note", "view"), tables);
        // The version recorded for a newly created database.
        assertEquals(6, db.getVersion());
    }
}
