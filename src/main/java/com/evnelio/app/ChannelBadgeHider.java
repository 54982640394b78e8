/*
 * Turns off launcher badges for the given channel, changing it in place.
 */
package com.evnelio.app;

import android.app.NotificationChannel;

public final class ChannelBadgeHider {
    public static void disableBadge(NotificationChannel ch) {
        ch.setShowBadge(false);
    }
}
