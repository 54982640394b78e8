/*
 * Creates platform notification builders on channel "C2" for MediaService.
 */
package com.evnelio.app.model;

import android.app.Notification;

public final class MediaNotifications {

    public static Notification.Builder createNotificationBuilder(MediaService service) {
        return new Notification.Builder(service, "C2");
    }
}
