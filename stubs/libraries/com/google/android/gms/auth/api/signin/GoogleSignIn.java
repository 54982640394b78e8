// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the real library signs in through
// Google Play services, which cannot run here. The sign-in intent opens the stand-in SignInHubActivity, which
// answers at once with the account named by the system properties evnelio.google.account (email),
// evnelio.google.name and evnelio.google.idToken; with evnelio.google.account unset there is no account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
