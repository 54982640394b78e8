package com.evnelio.app.services;

import android.content.Context;

import com.evnelio.app.MyApplication;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService{
    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Takes the token, and sends it to the server
        sendID(this, refreshedToken);
    }

    // Sends server the Firebase Token of the device
    public static void sendID(Context context, String id) {
        // Only send if a user is logged in
        if (MyApplication.username != null && !MyApplication.username.equals("")) {
            // The result is ignored and nothing retries the call.
            ServerCallback rsp = new ServerCallback() {
                @Override
                public void Success(String result, Context context) {
                    // Nothing happens, not necessary to know
                }
            };
            // A token refreshed while no user is logged in never reaches this call, so it is not
            // sent by this path.
            ServerController.sendFirebaseToken(context, rsp, id);
        }
    }
}
