/*
 * Holds static helpers that put the app back to a known start and then act for the system: setting
 * connectivity, serving article data on the port of the app's server address, firing alarms,
 * running pending jobs and moving the main looper on. startSynced chains them in the order the
 * first sync needs: serve the data, start the activity, broadcast connectivity, idle, fire alarms,
 * then run jobs. Most helpers end with idle, so posted work is finished before the caller asserts.
 */
package melsarix.samorazvitie;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.billing.AppConstants;
import app.storage.DatabaseHelper;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import fullscreen.FullscreenAd;

import melsarix.samorazvitie.basic.service.ServerJobService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.ArticleServer;

/** Plays the device's and the OS's part for the start and the tests. */
public final class Device {

    /**
     * A fresh install for each test: the app's statics outlive Robolectric's reset, so the
     * database handle and the global state go back to their start. Frames come only as the clock
     * moves (see idle).
     */
    public static void reset() {
        // With the Choreographer paused, frames are produced only when idle moves the clock on.
        ShadowChoreographer.setPaused(true);
        Shown.reset();
        // The open database is closed before its reference is dropped, and initialized is cleared
        // so DatabaseHelper sets itself up again in the next test.
        if (DatabaseHelper.database != null) {
            DatabaseHelper.database.close();
        }
        DatabaseHelper.database = null;
        DatabaseHelper.instance = null;
        DatabaseHelper.initialized = false;
        AppConstants.language = 0;
        AppConstants.premium = false;
        AppConstants.nightMode = false;
        AppConstants.currentScreen = null;
        AppConstants.textSizeOffset = 0;
        FullscreenAd.fill = false;
        InterstitialAd.fill = false;
        // Tests start online, on a connected Wi-Fi network, unless they call setOnline(false).
        setOnline(true);
    }

    /**
     * Starts the app as a user does on a fresh install, with the stand-in server's articles: the
     * network comes back, the load-now alarm fires and the sync job runs.
     */
    public static MainActivity startSynced() throws Exception {
        Device.serve(new File("stubs/server/articles.json"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.idle();
        Device.fireAlarms();
        Device.runJobs();
        return activity;
    }

    /** Starts the stand-in article server, at the address the app reads, on the given data file. */
    public static void serve(File data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the port of the address string is used; it is where the server listens for the
        // given data file.
        ArticleServer.start(URI.create(app.getString(R.string.server_address)).getPort(), data);
    }

    /** Starts the stand-in article server on the given JSON, in a data file of its own. */
    public static void serve(String json) throws Exception {
        // The temporary file is removed when the JVM exits and is written as UTF-8.
        File data = File.createTempFile("articles", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        serve(data);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online gives a connected Wi-Fi NetworkInfo; offline sets the active network to null, so
        // the manager reports no active network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Fires every alarm that is set, as if its time had come. */
    public static void fireAlarms() throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Each alarm's PendingIntent is sent straight away, whatever its trigger time. One idle
        // afterwards lets the work they post run.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarm.operation.send();
        }
        idle();
    }

    /** Runs each scheduled job to its end, as the OS does once its network constraint is met. */
    public static void runJobs() throws Exception {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Cancelling the job first takes it off the pending list, so a later runJobs call does
            // not run it again.
            scheduler.cancel(job.getId());
            ServerJobService service = Robolectric.buildService(ServerJobService.class).create().get();
            // Gets null JobParameters, then joins the service's worker thread so its work is
            // finished before idle delivers what it posted to the main looper.
            service.onStartJob(null);
            service.worker.join();
            idle();
        }
    }

    /**
     * Runs the main looper for a moment. Frames come only as the clock moves, so the billboard's
     * endless scrolling lets the looper come to rest.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The first column of the query's first row in the app's database, or null. */
    public static String single(String sql) {
        // try-with-resources closes the cursor. An empty result gives null, and the first column
        // is read as a string.
        try (Cursor cursor = DatabaseHelper.getDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
