// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the real one registers with Google's
// servers through Play services, which cannot run here. The instance id is made on the device (as the real
// one is); there is no push token (null), since none can be had without those servers.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
