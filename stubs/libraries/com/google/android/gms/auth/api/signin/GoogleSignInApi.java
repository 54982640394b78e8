// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the real library signs in through
// Google Play services, which cannot run here. The sign-in intent opens the stand-in SignInHubActivity, which
// answers at once with the account named by the system properties evnelio.google.account (email),
// evnelio.google.name and evnelio.google.idToken; with evnelio.google.account unset there is no account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {
    GoogleSignInResult getSignInResultFromIntent(Intent data);

    /** Reads the result that SignInHubActivity sets; null when there is no result intent. */
    final class Impl implements GoogleSignInApi {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return null;
            }
            int statusCode = data.getIntExtra(SignInHubActivity.EXTRA_STATUS_CODE, CommonStatusCodes.SIGN_IN_REQUIRED);
            if (statusCode != CommonStatusCodes.SUCCESS) {
                return new GoogleSignInResult(null, new Status(statusCode));
            }
            GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_EMAIL),
                    data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME), data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN));
            return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }
    }
}
