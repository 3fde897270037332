package app.init;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public final class NotificationHelper {
    public final Context context;

    public final void showNotification(String pushTitle, String pushMsg) {
        Intent intent = new Intent(this.context, MainActivity.class);
        // 603979776 is FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP, so a running
        // MainActivity is reused instead of stacking a new copy.
        intent.addCategory("android.intent.category.LAUNCHER").setAction("android.intent.action.MAIN").setFlags(603979776);
        // FLAG_IMMUTABLE (67108864) exists from API 23; older releases get FLAG_UPDATE_CURRENT
        // (134217728).
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 23 ? PendingIntent.getActivity(this.context, 0, intent, 67108864) : PendingIntent.getActivity(this.context, 0, intent, 134217728);
        Context context = this.context;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel");
        builder.setSmallIcon(R.drawable.ic_push_notification);
        builder.setColor(ContextCompat.getColor(this.context, R.color.notification));
        builder.setContentTitle(pushTitle);
        builder.setContentText(pushMsg);
        // -1 is PRIORITY_LOW.
        builder.setPriority(-1);
        builder.setCategory("msg");
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        // Fixed id 1 with a null tag, so each push replaces the one before it. Side-channel
        // notifications go to the side-channel service instead.
        notificationManager.notify(null, 1, notification);
    }

    public NotificationHelper(Context context) {
        this.context = context;
    }

}
