/*
 * Turns sync alarms into a scheduled job: reads the alarm id, ignores anything but 1 and 2, and
 * schedules ServerJobService under that id, requiring any network.
 */
package melsarix.samorazvitie.basic.request.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import melsarix.samorazvitie.basic.service.ServerJobService;

/**
 * The sync alarms: 1 repeats, 2 asks for a load now. Each schedules the sync job, which runs once
 * the device is online.
 */
public class AlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int alarmId = intent.getIntExtra("alarmId", 0);
        if (alarmId != 1 && alarmId != 2) {
            return;
        }
        // The alarm id doubles as the job id, so a second alarm of the same kind replaces a
        // pending job instead of adding one.
        JobInfo job = new JobInfo.Builder(alarmId, new ComponentName(context, ServerJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }
}
