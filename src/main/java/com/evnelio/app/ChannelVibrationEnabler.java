/*
 * Turns on vibration for the given channel, changing it in place.
 */
package com.evnelio.app;

import android.app.NotificationChannel;

public final class ChannelVibrationEnabler {
    public static void enableVibration(NotificationChannel ch) {
        ch.enableVibration(true);
    }
}
