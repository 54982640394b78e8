// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the real one registers with Google's
// servers through Play services, which cannot run here. The instance id is made on the device (as the real
// one is); there is no push token (null), since none can be had without those servers.
// The service is only the base class the app extends; no token refresh ever comes here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
