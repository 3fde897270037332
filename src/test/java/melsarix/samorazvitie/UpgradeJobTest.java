/*
 * Tests that the app moves favourites, views and notes from an older database into its newer
 * tables. The helper writes a database.db by hand: an article table with two rows, an old articles
 * table with the given rows and columns, and the given version. It then starts MainActivity, and
 * rows reads the result through DatabaseHelper. Versions 3 to 5 are matched by id, versions 1 and
 * 2 by article name.
 */
package melsarix.samorazvitie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.storage.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpgradeJobTest {

    @Before
    public void freshInstall() {
        Device.reset();
    }

    @Test
    public void versionsThreeToFiveMoveFavouritesViewsAndNotesById() {
        // Row 4 has favourite and eye set and a note; row 9 has neither and an empty note, so it
        // lands in no table. Article 4 is kept as given, although the article table holds only ids
        // 1 and 2.
        start(5, "id integer, favourite integer, eye integer, date text, note text",
                "(4, 1, 1, '2020-05-01 10:00:00', 'Keep going')", "(9, 0, 0, '2020-05-02 10:00:00', '')");
        assertEquals("4", rows("select article from favourite where del = 0"));
        assertEquals("4 2020-05-01 10:00:00", rows("select article || ' ' || date from view where del = 0"));
        assertEquals("4 Keep going", rows("select article || ' ' || text from note where del = 0"));

        Robolectric.buildActivity(MainActivity.class).setup(); // opened again in the same process: nothing is moved twice
        // The three counts come back as three rows, joined into "1,1,1": a second start adds no
        // copies.
        assertEquals("1,1,1", rows("select count(*) from favourite union all select count(*) from view union all select count(*) from note"));
    }

    @Test
    public void versionsOneAndTwoFindTheirArticlesByName() {
        // Focus is article 1 and Rest article 2. Gone matches no article and is dropped, so the
        // only favourite is 1, and Focus and Rest both give a view, with their dates.
        start(2, "name text, favourite integer, eye integer, date text",
                "('Focus', 1, 1, '2019-03-01 09:00:00')", "('Rest', 0, 1, '2019-03-02 09:00:00')", "('Gone', 1, 1, '2019-03-03 09:00:00')");
        assertEquals("1", rows("select article from favourite"));
        assertEquals("1 2019-03-01 09:00:00,2 2019-03-02 09:00:00", rows("select article || ' ' || date from view order by article"));

        Device.reset();
        // Version 1 spells the column favorite and has no eye or date columns: Rest, article 2, is
        // the only favourite with a matching article, and no views are made.
        start(1, "name text, favorite integer", "('Rest', 1)", "('Focus', 0)", "('Gone', 1)");
        assertEquals("2", rows("select article from favourite"));
        assertEquals("", rows("select article from view"));
    }

    /** Leaves a database.db of the old version, whose articles table holds the given rows, and starts the app. */
    private static void start(int version, String columns, String... values) {
        Context app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath("database.db");
        // A fresh install has no databases folder yet; the delete removes any earlier file, so
        // openOrCreateDatabase starts from an empty one.
        path.getParentFile().mkdirs();
        path.delete();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The id column counts up from 1, so Focus gets 1 and Rest 2, the ids the version 1 and 2
        // test expects.
        old.execSQL("create table article (id integer primary key autoincrement, server integer, cat integer, name text, text text, date text, del integer)");
        old.execSQL("insert into article (server, cat, name, del) values (101, 1, 'Focus', 0), (102, 1, 'Rest', 0)");
        old.execSQL("create table articles (" + columns + ")");
        // Each value is a raw SQL tuple; joined with ", " they make a single multi-row insert.
        old.execSQL("insert into articles values " + String.join(", ", values));
        // setVersion writes SQLite's user_version, the number Android's open helpers compare with
        // their own to decide whether to upgrade.
        old.setVersion(version);
        old.close();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Joins the first column of every row with commas. No rows gives an empty string, and a NULL
     * value is appended as the text null.
     */
    private static String rows(String sql) {
        StringBuilder out = new StringBuilder();
        try (Cursor cursor = DatabaseHelper.getDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                out.append(out.length() > 0 ? "," : "").append(cursor.getString(0));
            }
        }
        return out.toString();
    }
}
