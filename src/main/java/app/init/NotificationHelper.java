package app.init;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import compat.NotificationBuilder;
import compat.NotificationPoster;

import resources.ColorResolver;

public final class NotificationHelper {
    public final Context context;

    public final void showNotification(String pushTitle, String pushMsg) {
        Intent i = new Intent(this.context, MainActivity.class);
        // 603979776 is FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP, so a running
        // MainActivity is reused instead of stacking a new copy.
        i.addCategory("android.intent.category.LAUNCHER").setAction("android.intent.action.MAIN").setFlags(603979776);
        // FLAG_IMMUTABLE (67108864) exists from API 23; older releases get FLAG_UPDATE_CURRENT
        // (134217728).
        PendingIntent pi = Build.VERSION.SDK_INT >= 23 ? PendingIntent.getActivity(this.context, 0, i, 67108864) : PendingIntent.getActivity(this.context, 0, i, 134217728);
        Context context = this.context;

        NotificationPoster notificationManager = new NotificationPoster(context);
        NotificationBuilder builder = new NotificationBuilder(context, "channel");
        builder.notification.icon = R.drawable.ic_push_notification;
        builder.color = ColorResolver.getColor(this.context, R.color.notification);
        builder.title = NotificationBuilder.trimText(pushTitle);
        builder.text = NotificationBuilder.trimText(pushMsg);
        // -1 is PRIORITY_LOW.
        builder.priority = -1;
        builder.category = "msg";
        builder.contentIntent = pi;
        builder.prepare();
        Notification notification = builder.build();

        Bundle extras = notification.extras;
        if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
            // Fixed id 1 with a null tag, so each push replaces the one before it.
            notificationManager.manager.notify(null, 1, notification);
            return;
        }

        // Side-channel notifications are handed to the side-channel handler instead of being posted.
        NotificationPoster.NotifyTask task = new NotificationPoster.NotifyTask(context.getPackageName(), notification);
        synchronized (NotificationPoster.LOCK) {
            if (NotificationPoster.sideChannel == null) {
                NotificationPoster.sideChannel = new NotificationPoster.SideChannelManager(context.getApplicationContext());
            }
            NotificationPoster.sideChannel.handler.obtainMessage(0, task).sendToTarget();
        }
        // Clears any notification already posted directly under id 1, so it does not stay next to
        // the side-channel one.
        notificationManager.manager.cancel(null, 1);

    }

    public NotificationHelper(Context context) {
        this.context = context;
    }

}
