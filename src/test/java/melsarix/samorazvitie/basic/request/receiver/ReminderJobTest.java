/*
 * Tests the reminder alarm: setting up the activity schedules exactly one alarm, repeating daily.
 * Firing it and running the jobs syncs the served articles. A notification is posted only while
 * the notification setting is on. The first round runs with the setting off and checks for no
 * notification. The second serves one more article with the setting on and checks for one
 * notification.
 */
package melsarix.samorazvitie.basic.request.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest {

    @Before
    public void freshInstall() {
        Device.reset();
    }

    @Test
    public void repeatingAlarmSyncsAndNotifiesOnlyWhileNotificationsAreOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Device.serve(new File("stubs/server/articles.json"));
        // Turned off before the activity starts, so the first round must sync yet post nothing.
        app.getSharedPreferences("config", 0).edit().putBoolean("notification", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // AlarmManager.INTERVAL_DAY is 86,400,000 milliseconds.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).interval);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Device.fireAlarms();
        Device.runJobs();
        // Seven undeleted articles from the file, with no notification for them.
        assertEquals("7", Device.single("select count(*) from article where del = 0"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        app.getSharedPreferences("config", 0).edit().putBoolean("notification", true).commit();
        Device.serve("{\"category\": [], \"article\": [{\"id\": 108, \"cat\": 1, \"del\": 0, \"age\": 0,"
                + " \"name\": \"Sleep\", \"text\": \"Sleep.\", \"changed\": 4000000000}]}");
        Device.fireAlarms();
        Device.runJobs();
        // 7 + 1: the new article is added to the ones already stored, and none is deleted.
        assertEquals("8", Device.single("select count(*) from article where del = 0"));
        Notification shown = shadowOf(notifications).getNotification(null, 1);
        // The expected text is the new_articles string formatted with 1, the number of articles in
        // the second payload; the notification is read by tag null and id 1.
        assertEquals(app.getString(melsarix.samorazvitie.R.string.new_articles, 1), shadowOf(shown).getContentText());
    }
}
