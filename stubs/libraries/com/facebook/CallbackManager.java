// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): the real one signs in through
// Facebook's app or servers, which cannot be reached here. No one is ever signed in with Facebook: a login
// attempt ends in a FacebookException, and logging out has nothing to clear.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
