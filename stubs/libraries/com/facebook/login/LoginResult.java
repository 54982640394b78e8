// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): the real one signs in through
// Facebook's app or servers, which cannot be reached here. No one is ever signed in with Facebook: a login
// attempt ends in a FacebookException, and logging out has nothing to clear.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    private LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
