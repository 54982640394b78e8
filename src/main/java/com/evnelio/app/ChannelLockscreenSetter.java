/*
 * Marks the given channel's notifications as fully visible on the lock screen, using
 * VISIBILITY_PUBLIC.
 */
package com.evnelio.app;

import android.app.Notification;
import android.app.NotificationChannel;

public final class ChannelLockscreenSetter {
    public static void applyLockscreenPublic(NotificationChannel ch) {
        ch.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
