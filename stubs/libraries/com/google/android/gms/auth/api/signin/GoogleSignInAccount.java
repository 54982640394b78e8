// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the real library signs in through
// Google Play services, which cannot run here. The sign-in intent opens the stand-in SignInHubActivity, which
// answers at once with the account named by the system properties evnelio.google.account (email),
// evnelio.google.name and evnelio.google.idToken; with evnelio.google.account unset there is no account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
