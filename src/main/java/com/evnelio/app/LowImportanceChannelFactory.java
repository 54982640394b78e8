/*
 * Builds a low-importance notification channel with the fixed ID "D1" and the given display name.
 */
package com.evnelio.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class LowImportanceChannelFactory {
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("D1", name, NotificationManager.IMPORTANCE_LOW);
    }
}
