package app.billing;

import android.app.AlarmManager;
import android.app.PendingIntent;

public final class AlarmScheduler {

    public static void scheduleExact(AlarmManager alarmManager, long triggerAtMillis, PendingIntent pendingIntent) {
        // RTC_WAKEUP: the trigger is wall-clock milliseconds, and the alarm wakes the device even
        // while idle.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
}
