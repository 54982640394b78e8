/*
 * Builds a high-importance notification channel with the fixed ID "A1" and the given display name.
 */
package com.evnelio.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class HighImportanceChannelFactory {
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("A1", name, NotificationManager.IMPORTANCE_HIGH);
    }
}
