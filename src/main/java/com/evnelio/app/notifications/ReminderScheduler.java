package com.evnelio.app.notifications;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.evnelio.app.R;
import com.evnelio.app.backend.ReminderManager;

/**
 * Reminder alarms, and the countdown warning shown while the user is away from a lock.
 */
public class ReminderScheduler {
    static final int LOCK_COUNTDOWN_NOTIFICATION_ID = 735;

    /**
     * Sets the alarms of the saved reminders again.
     */
    public static void schedule(Context context) {
        ReminderManager.RescheduleReminders(context);
    }

    /**
     * Warns that the lock ends unless the user comes back within leftSeconds.
     */
    public static void scheduleLockCountdown(Context context, int leftSeconds) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "B1")
                .setSmallIcon(R.drawable.ic_icon_hourglass)
                .setContentTitle("Come back to your focus session")
                .setContentText("Return within " + Math.max(leftSeconds, 0) + " seconds to keep it going.")
                .setWhen(System.currentTimeMillis() + leftSeconds * 1000L)
                .setShowWhen(true)
                .setUsesChronometer(true)
                .setChronometerCountDown(true)
                .setTimeoutAfter(Math.max(leftSeconds, 0) * 1000L)
                .setAutoCancel(true);
        manager.notify(LOCK_COUNTDOWN_NOTIFICATION_ID, builder.build());
    }

    public static void cancelLockCountdown(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(LOCK_COUNTDOWN_NOTIFICATION_ID);
    }
}
