/*
 * Drives ServerJobService directly: sync builds the service, starts the job, waits for its worker
 * thread and drains the looper. A first sync of the file stores 7 articles and a sync date. A
 * second payload then renames one article, deletes another together with its favourite, deletes a
 * category and adds an article. After it, exactly one notification is expected. A third sync of
 * the same payload must leave a newer view of the renamed article undeleted.
 */
package melsarix.samorazvitie.basic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import app.billing.PreferenceStore;
import app.storage.DatabaseHelper;

import melsarix.samorazvitie.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ServerJobServiceTest {
    /**
     * The same changed field is put on every record of the second payload.
     */
    private static final String LATER = "\"changed\": 4000000000";

    @Before
    public void freshInstall() {
        Device.reset();
    }

    @Test
    public void secondSyncAppliesChangesAndDeletionsAndTellsOfNewArticles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Device.serve(new File("stubs/server/articles.json"));
        sync();
        assertEquals("7", Device.single("select count(*) from article where del = 0"));
        assertNotNull(new PreferenceStore(app).getStringSetting("sync-date"));
        // Favourites point at the local article id, found here through the server column, not at
        // the server id.
        DatabaseHelper.getDatabase().execSQL("insert into favourite (article, date, del) select id, '2024-01-01 10:00:00', 0 from article where server = 104");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears what the first sync posted, so the single notification counted below comes from
        // the second sync.
        notifications.cancelAll();

        Device.serve("{\"category\": [{\"id\": 3, \"sort\": 3, \"del\": 1, \"name\": \"Health\", " + LATER + "}],"
                + " \"article\": [{\"id\": 102, \"cat\": 1, \"del\": 0, \"age\": 0, \"name\": \"Habit chains\", \"text\": \"New.\", " + LATER + "},"
                + " {\"id\": 104, \"cat\": 2, \"del\": 1, \"age\": 5, \"name\": \"One thing at a time\", \"text\": \"-\", " + LATER + "},"
                + " {\"id\": 106, \"cat\": 2, \"del\": 0, \"age\": 0, \"name\": \"Single tasking\", \"text\": \"Go.\", " + LATER + "}]}");
        sync();
        assertEquals("Habit chains", Device.single("select name from article where server = 102"));
        assertEquals("1", Device.single("select del from article where server = 104"));
        // Deleting keeps the rows and sets del to 1, on the article and on its favourite alike.
        assertEquals("1", Device.single("select f.del from favourite f inner join article a on f.article = a.id where a.server = 104"));
        assertEquals("1", Device.single("select del from category where server = 3"));
        assertEquals("Single tasking", Device.single("select name from article where server = 106"));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // the edited article, sent again with the date now stored, keeps its new view
        DatabaseHelper.getDatabase().execSQL("insert into view (article, date, del) select id, '2024-01-01 10:00:00', 0 from article where server = 102");
        sync();
        assertEquals("0", Device.single("select v.del from view v inner join article a on v.article = a.id where a.server = 102"));
    }

    private static void sync() throws Exception {
        // create runs the service's onCreate; the job then starts with null parameters, as no
        // scheduler is involved.
        ServerJobService service = Robolectric.buildService(ServerJobService.class).create().get();
        service.onStartJob(null);
        // Joining the worker thread makes sure the sync's database writes are done before the
        // looper drains and the assertions read.
        service.worker.join();
        Device.idle();
    }
}
