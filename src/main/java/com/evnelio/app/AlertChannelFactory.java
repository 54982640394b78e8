/*
 * Builds a high-importance notification channel with the fixed ID "B1" and a caller-supplied
 * display name.
 */
package com.evnelio.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class AlertChannelFactory {
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("B1", name, NotificationManager.IMPORTANCE_HIGH);
    }
}
