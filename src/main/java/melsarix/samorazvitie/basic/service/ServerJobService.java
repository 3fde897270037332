/*
 * Runs the sync off the main thread. onStartJob starts a worker that fetches the category table,
 * then the article table, each since the stored server time, and hands each response to
 * ServerSyncer. Once both tables have reported back through onSyncFinished, the new time is
 * stored, a notification may go out, the front screen is refreshed and the job ends. Any failure
 * ends the job asking for a retry.
 */
package melsarix.samorazvitie.basic.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import app.billing.DateProvider;
import app.billing.PreferenceStore;
import app.internal.StreamReader;
import app.init.NotificationHelper;
import app.storage.ServerSyncer;

import job.SyncJobHolder;

import listeners.ContentHost;

import melsarix.samorazvitie.R;
import melsarix.samorazvitie.basic.notification.App;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The sync job: fetches the categories, then the articles changed since the last sync, from the
 * server and applies them. When both are in, it stores the sync date, tells of new articles while
 * notifications are on, and reloads an open main screen.
 */
public class ServerJobService extends JobService {
    /**
     * Read once both tables are in; a notification goes out only when it is above 0.
     */
    public int newArticles;
    public Thread worker;
    private JobParameters parameters;
    /**
     * Tables reported done; reaching 2 completes the job.
     */
    private int finished;
    /**
     * Time the server sent with its last response; stored as the since value for the next sync.
     */
    private long serverTime;

    @Override
    public boolean onStartJob(JobParameters params) {
        parameters = params;
        worker = new Thread(this::sync, "sync");
        worker.start();
        // true tells the system the work goes on in the worker and ends with jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // true asks the system to reschedule a job stopped early.
        return true;
    }

    private void sync() {
        PreferenceStore preferences = new PreferenceStore(this);
        String since = preferences.getStringSetting("date");
        try {
            ServerSyncer syncer = new ServerSyncer(this);
            for (String table : new String[] {"category", "article"}) {
                // With no sync yet, the since value is sent as "0".
                JSONObject root = fetch(table, since == null ? "0" : since);
                // Each response overwrites serverTime, so the article response's time is the one
                // stored.
                serverTime = root.getLong("time");
                syncer.applyResponse(table, root, new SyncJobHolder(this));
            }
        } catch (Exception e) {
            // A failure in fetching, parsing or applying ends the job with a retry, and a table
            // not yet fetched is skipped.
            jobFinished(parameters, true);
        }
    }

    private JSONObject fetch(String table, String since) throws Exception {
        // The table name is appended to the configured server address, and the since value goes
        // URL-encoded as the date parameter.
        URL url = new URL(getString(R.string.server_address) + table + "?date=" + URLEncoder.encode(since, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // try-with-resources closes the stream, and finally disconnects on success or failure.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(StreamReader.readAll(in).toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** Called by the syncer after each table; the second call ends the job. */
    public final void onSyncFinished() {
        // Example: the category table makes finished 1 and returns; the article table makes it 2
        // and goes on.
        if (++finished < 2) {
            return;
        }
        PreferenceStore preferences = new PreferenceStore(this);
        preferences.putStringSetting("date", String.valueOf(serverTime));
        preferences.putStringSetting("sync-date", DateProvider.getDate());
        if (newArticles > 0 && preferences.isNotificationsEnabled()) {
            new NotificationHelper(this).showNotification(getString(R.string.app_name),
                    getString(R.string.new_articles, newArticles));
        }
        // Posted to the main looper, so the screen is refreshed on the UI thread whichever thread
        // calls this.
        new Handler(Looper.getMainLooper()).post(() -> {
            Object current = ((App) getApplicationContext()).current;
            if (current instanceof ContentHost) {
                ((ContentHost) current).refreshList();
            }
        });
        // false: the job succeeded and needs no retry.
        jobFinished(parameters, false);
    }
}
