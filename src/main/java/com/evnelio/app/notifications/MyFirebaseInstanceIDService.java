/*
 * Whenever Firebase refreshes the instance token, the service passes the new token to Intercom's
 * push client and then to the app server through sendID. sendID is static, so it can also be
 * called with any Context.
 */
package com.evnelio.app.notifications;

import android.content.Context;

import com.evnelio.app.UserSession;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.intercom.android.sdk.push.IntercomPushClient;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    @Override
    public void onTokenRefresh()
    {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        intercomPushClient.sendTokenToIntercom(getApplication(), refreshedToken);
        sendID(this, refreshedToken);
    }

    public static void sendID(Context context, final String uid)
    {
        // The token goes to the server only when a non-empty username is set; otherwise it is
        // skipped.
        if(UserSession.getInstance().username != null && !UserSession.getInstance().username.equals(""))
            ServerController.sendFirebaseToken(context, new ServerCallback()
            {
                @Override
                public void Success(String response, Context context)
                {

                }
            }, uid);
    }
}
