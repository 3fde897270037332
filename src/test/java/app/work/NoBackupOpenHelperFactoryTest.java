/*
 * Checks that NoBackupOpenHelperFactory makes SQLite open helpers whose file sits in the context's
 * no-backup files directory under the configured name, and that it refuses configurations without
 * a usable name. Every configuration shares one version-1 callback, which creates a single table
 * when the database is first opened.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoBackupOpenHelperFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE work (id TEXT)");
        }

        @Override
        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    /**
     * The name is passed through as given, including empty or null, so the refusal test can build
     * the configurations it needs.
     */
    private SupportSQLiteOpenHelper.Configuration named(String name) {
        return SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
    }

    @Test
    public void aNamedConfigurationGetsAHelperInTheNoBackupFolder() {
        SupportSQLiteOpenHelper helper = new NoBackupOpenHelperFactory(context).create(named("work.db"));

        // Opening a writable database creates the file, so getPath shows where it really lives;
        // close then releases it.
        SupportSQLiteDatabase db = helper.getWritableDatabase();

        assertEquals("work.db", helper.getDatabaseName());
        assertEquals(context.getNoBackupFilesDir().getPath() + "/work.db", db.getPath());
        helper.close();
    }

    @Test
    public void anEmptyOrMissingNameIsRefused() {
        NoBackupOpenHelperFactory factory = new NoBackupOpenHelperFactory(context);

        // Both an empty name and a null name throw IllegalArgumentException from create itself,
        // before any database is opened.
        assertThrows(IllegalArgumentException.class, () -> factory.create(named("")));
        assertThrows(IllegalArgumentException.class, () -> factory.create(named(null)));
    }
}
