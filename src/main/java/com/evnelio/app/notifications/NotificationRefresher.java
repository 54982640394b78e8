/*
 * Keeps the focus-lock notifications in step with the session. refresh either posts the current
 * lock's time on an ongoing notification, or cancels it together with the free-minute countdown
 * once no lock runs. scheduleFreedomCountdown posts a countdown that dismisses itself. Each
 * notification has a fixed id, so posting again replaces the one already shown.
 */
package com.evnelio.app.notifications;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.evnelio.app.R;
import com.evnelio.app.lock.CurrentFlipOffSession;

/**
 * The ongoing focus-lock notification on the timer channel "D1".
 */
public class NotificationRefresher {
    /**
     * Separate ids let the lock notification and the free-minute countdown be shown at the same
     * time, and let refresh cancel each of them by id.
     */
    static final int LOCK_NOTIFICATION_ID = 733;
    static final int FREEDOM_NOTIFICATION_ID = 734;

    /**
     * Shows the time of the current lock, or removes the notification once no lock is running.
     */
    public static void refresh(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no lock running, the countdown is cleared as well, so a free-minute notification is
        // not left behind the ended lock.
        if (!CurrentFlipOffSession.IsUserInLock()) {
            manager.cancel(LOCK_NOTIFICATION_ID);
            manager.cancel(FREEDOM_NOTIFICATION_ID);
            return;
        }
        CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "D1")
                .setSmallIcon(R.drawable.ic_icon_hourglass)
                .setContentTitle("Focus session in progress")
                .setContentText(session.getDisplayTime())
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        manager.notify(LOCK_NOTIFICATION_ID, builder.build());
    }

    /**
     * Counts down the rest of the free minute, on the alert channel "B1".
     */
    public static void scheduleFreedomCountdown(Context context, int remainingSeconds) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The chronometer counts down to now plus remainingSeconds; for example, 45 puts the
        // deadline 45000 ms ahead. The timeout uses the same span, with a negative value clamped
        // to 0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "B1")
                .setSmallIcon(R.drawable.ic_icon_hourglass)
                .setContentTitle("Your free minute is running")
                .setContentText("Come back before it ends.")
                .setWhen(System.currentTimeMillis() + remainingSeconds * 1000L)
                .setShowWhen(true)
                .setUsesChronometer(true)
                .setChronometerCountDown(true)
                .setTimeoutAfter(Math.max(remainingSeconds, 0) * 1000L)
                .setAutoCancel(true);
        manager.notify(FREEDOM_NOTIFICATION_ID, builder.build());
    }
}
