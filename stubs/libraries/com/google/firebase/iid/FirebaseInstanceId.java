// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the real one registers with Google's
// servers through Play services, which cannot run here. The instance id is made on the device (as the real
// one is); there is no push token (null), since none can be had without those servers.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);

    private FirebaseInstanceId() {}

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return null;
            }
        });
    }

    /** No push token can be had here. */
    public String getToken() {
        return null;
    }
}
