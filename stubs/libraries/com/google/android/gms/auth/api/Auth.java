// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the real library signs in through
// Google Play services, which cannot run here. The sign-in intent opens the stand-in SignInHubActivity, which
// answers at once with the account named by the system properties evnelio.google.account (email),
// evnelio.google.name and evnelio.google.idToken; with evnelio.google.account unset there is no account.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi.Impl();

    private Auth() {}
}
