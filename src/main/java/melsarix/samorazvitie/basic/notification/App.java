/*
 * Application subclass that, on start, registers the "channel" notification channel, which is
 * needed from API level O on. It also holds the current activity field, which the sync job reads
 * to refresh the front screen.
 */
package melsarix.samorazvitie.basic.notification;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import melsarix.samorazvitie.R;

/**
 * The application: creates the notification channel the sync posts to and keeps the activity that
 * is in front, so a finished sync can refresh it.
 */
public class App extends Application {

    public static int status;

    /**
     * The sync job reads this on the main thread and refreshes it only if it is a ContentHost.
     */
    public Activity current;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel", getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
