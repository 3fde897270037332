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
        // A running MainActivity is reused instead of stacking a new copy.
        intent.addCategory(Intent.CATEGORY_LAUNCHER).setAction(Intent.ACTION_MAIN).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists from API 23; older releases get FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel");
        builder.setSmallIcon(R.drawable.ic_push_notification);
        builder.setColor(ContextCompat.getColor(this.context, R.color.notification));
        builder.setContentTitle(pushTitle);
        builder.setContentText(pushMsg);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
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
