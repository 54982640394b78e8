/*
 * Builds a minimum-importance notification channel with the fixed ID "C2" and the given display
 * name.
 */
package com.evnelio.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class MinImportanceChannelFactory {
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("C2", name, NotificationManager.IMPORTANCE_MIN);
    }
}
