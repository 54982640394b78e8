// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core): the token a Facebook login
// gives. No Facebook login succeeds here (see login/LoginResult), so none is ever made.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
