// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the real one receives
// pushes from Google's servers through Play services, which cannot run here. No message ever arrives; topic
// changes are done at once and go nowhere.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {}

    /** As the real service: a message delivered to it (action com.google.android.c2dm.intent.RECEIVE) goes to onMessageReceived. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
