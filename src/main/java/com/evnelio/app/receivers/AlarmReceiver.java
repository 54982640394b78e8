package com.evnelio.app.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evnelio.app.R;
import com.evnelio.app.backend.Reminder;
import com.evnelio.app.backend.ReminderManager;

import java.util.Calendar;

/**
 * Fires at a reminder's time (ReminderManager sets one alarm per reminder). The reminder is shown
 * when it is enabled and set for today (daysOfWeek holds Calendar.DAY_OF_WEEK values; an empty
 * list means every day); then the alarms are set again for their next time.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra(ReminderManager.ALARM_ID_INTENT, -1);
        Reminder reminder = ReminderManager.getById(id);
        if (reminder != null && reminder.enabled) {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if (reminder.daysOfWeek.isEmpty() || reminder.daysOfWeek.contains(today)) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "A1")
                        .setSmallIcon(R.drawable.ic_icon_hourglass)
                        .setContentTitle(reminder.title)
                        .setContentText(reminder.message)
                        .setAutoCancel(true);
                if (launch != null) {
                    builder.setContentIntent(PendingIntent.getActivity(context, reminder.id, launch, flags));
                }
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(reminder.id, builder.build());
            }
        }
        ReminderManager.RescheduleReminders(context);
    }
}
