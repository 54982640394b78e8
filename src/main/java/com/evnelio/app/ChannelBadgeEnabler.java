/*
 * Turns on launcher badges for the given channel, changing it in place.
 */
package com.evnelio.app;

import android.app.NotificationChannel;

public final class ChannelBadgeEnabler {
    public static void enableBadge(NotificationChannel ch) {
        ch.setShowBadge(true);
    }
}
