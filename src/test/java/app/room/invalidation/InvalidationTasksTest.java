/*
 * Exercises the invalidation tasks against a real in-memory SQLite database under Robolectric, so
 * trigger and log tables are actually created and read. Each test builds an InvalidationTracker
 * over two tables and a MultiInstanceInvalidationClient whose executor runs work on the calling
 * thread. It then runs register, unregister or refresh tasks directly and checks the tracker's
 * observer map, its per-table observer counts and the rows of room_table_modification_log. A stub
 * service answers registration with a fixed client id and records every broadcast it is asked to
 * make.
 */
package app.room.invalidation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.IMultiInstanceInvalidationService;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvalidationTasksTest {
    private SupportSQLiteDatabase db;
    private InvalidationTracker tracker;
    private MultiInstanceInvalidationClient client;
    /**
     * Filled by the stub service as "clientId:table,table"; the cross-instance test checks that it
     * stays empty.
     */
    private final List<String> broadcasts = new ArrayList<>();

    /**
     * Extends the AIDL Default so only the two calls the tasks make need bodies.
     */
    private final IMultiInstanceInvalidationService service = new IMultiInstanceInvalidationService.Default() {
        @Override
        public int registerCallback(IMultiInstanceInvalidationCallback callback, String name) {
            // The id the register test expects to find in client.clientId.
            return 7;
        }

        @Override
        public void broadcastInvalidation(int clientId, String[] tables) {
            broadcasts.add(clientId + ":" + String.join(",", tables));
        }
    };

    /**
     * Observer that keeps every set it is handed, in order, so tests can count notifications as
     * well as check their contents.
     */
    static final class Recorder extends InvalidationTracker.Observer {
        final List<Set<String>> heard = new ArrayList<>();

        Recorder(String... tables) {
            super(tables);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            heard.add(tables);
        }
    }

    @Before
    public void setUp() {
        // create(null) opens an in-memory database, so every test starts with no tables, triggers
        // or log rows.
        db = new FrameworkSQLiteDatabase(SQLiteDatabase.create(null));
        db.execSQL("CREATE TABLE articles (id INTEGER)");
        db.execSQL("CREATE TABLE notes (id INTEGER)");
        // The table order gives the ids the log uses: articles is 0 and notes is 1.
        tracker = new InvalidationTracker(new RoomDatabase(db), "articles", "notes");
        // Runnable::run makes the client's executor synchronous, so any work it schedules has
        // finished when the call returns.
        client = new MultiInstanceInvalidationClient("app.db", tracker, Runnable::run);
    }

    /**
     * Table ids that currently have a row in the modification log, ascending; the register and
     * unregister tests show a table has a row while it is observed.
     */
    private List<Integer> trackedTables() {
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT table_id FROM room_table_modification_log ORDER BY table_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    @Test
    public void registerTakesTheServiceIdThenObservesEveryTable() {
        client.service = service;
        // Runs on the test thread and reads client.service, so the service must be set first.
        new ObserverRegisterTask(client).run();

        assertEquals(7, client.clientId);
        // The single entry in the map is the client's own observer.
        assertTrue(tracker.observerMap.iterator().next().getKey() instanceof MultiInstanceInvalidationClient.ClientObserver);
        // The client's observer counts once for each of the two tables.
        assertArrayEquals(new long[] {1, 1}, tracker.observedTableTracker.tableObservers);
        assertEquals(List.of(0, 1), trackedTables());
    }

    @Test
    public void registerWithoutServiceAddsNothing() {
        // With the service left unset, the task registers nothing.
        new ObserverRegisterTask(client).run();

        assertEquals(0, tracker.observerMap.size());
        assertArrayEquals(new long[] {0, 0}, tracker.observedTableTracker.tableObservers);
    }

    @Test
    public void unregisterSyncsOnlyTablesWhoseCountDropsToZero() {
        client.service = service;
        new ObserverRegisterTask(client).run();
        // Gives articles a second observer, so on unregister its count goes from 2 to 1 while
        // notes goes from 1 to 0.
        tracker.addObserver(new Recorder("articles"));

        new ObserverUnregisterTask(client).run();

        assertArrayEquals(new long[] {1, 0}, tracker.observedTableTracker.tableObservers);
        assertEquals(List.of(0), trackedTables());
        // The triggers on notes are dropped together with its log row.
        try (Cursor triggers = db.query("SELECT name FROM sqlite_temp_master WHERE type = 'trigger' AND tbl_name = 'notes'")) {
            assertEquals(0, triggers.getCount());
        }
    }

    @Test
    public void pendingRefreshReadsTheLogAndNotifiesObserversOnce() {
        Recorder articles = new Recorder("articles");
        // An upper-case name still matches the notes table, so notes stays silent only because it
        // was not written.
        Recorder notes = new Recorder("NOTES");
        tracker.addObserver(articles);
        tracker.addObserver(notes);
        // Only articles is written, so only its trigger marks the log.
        db.execSQL("INSERT INTO articles VALUES (1)");
        // The task reads nothing unless this flag is set.
        tracker.pendingRefresh.set(true);

        new PendingRefreshTask(tracker).run();

        assertEquals(List.of(Set.of("articles")), articles.heard);
        assertTrue(notes.heard.isEmpty());
        assertFalse(tracker.pendingRefresh.get());
        // the log was reset, so a new pending refresh reports nothing
        tracker.pendingRefresh.set(true);
        new PendingRefreshTask(tracker).run();
        assertEquals(1, articles.heard.size());
    }

    @Test
    public void pendingRefreshWithoutTheFlagOrAnOpenDatabaseReadsNothing() throws Exception {
        Recorder articles = new Recorder("articles");
        tracker.addObserver(articles);
        // Marks every log row invalidated, so any read of the log would notify articles.
        db.execSQL("UPDATE room_table_modification_log SET invalidated = 1");

        // The flag is unset, so this run must not read the log.
        new PendingRefreshTask(tracker).run();
        tracker.pendingRefresh.set(true);
        // With the database closed, the flag alone is not enough, and the second run must not read
        // either.
        db.close();
        new PendingRefreshTask(tracker).run();

        assertTrue(articles.heard.isEmpty());
    }

    @Test
    public void tablesFromTheServiceReachEveryObserverButTheClientsOwn() throws Exception {
        client.service = service;
        new ObserverRegisterTask(client).run();
        Recorder articles = new Recorder("Articles");
        tracker.addObserver(articles);

        // Reports tables changed in another instance; names match case-insensitively and the
        // unknown "other" is ignored.
        client.callback.onInvalidation(new String[] {"ARTICLES", "notes", "other"});

        // The recorder hears the table under its own spelling, "Articles", not the service's.
        assertEquals(List.of(Set.of("Articles")), articles.heard);
        // Invalidations that arrive from the service are not sent back to it.
        assertTrue(broadcasts.isEmpty());
    }
}
