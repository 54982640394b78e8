// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the real one registers with Google's
// servers through Play services, which cannot run here. The instance id is made on the device (as the real
// one is); there is no push token (null), since none can be had without those servers.
// The service is the base class the app extends; a token event started on it (as a test does) calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {}

    /** As the real service: a token event delivered to it (action com.google.firebase.INSTANCE_ID_EVENT) calls onTokenRefresh. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
