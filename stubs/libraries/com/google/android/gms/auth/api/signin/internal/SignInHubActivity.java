// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the real library signs in through
// Google Play services, which cannot run here. The sign-in intent opens the stand-in SignInHubActivity, which
// answers at once with the account named by the system properties evnelio.google.account (email),
// evnelio.google.name and evnelio.google.idToken; with evnelio.google.account unset there is no account.
// It needs an <activity> entry in the app's manifest (the real one comes from the library's manifest).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.common.api.CommonStatusCodes;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_REQUEST_ID_TOKEN = "signInOptions.requestIdToken";
    public static final String EXTRA_REQUEST_EMAIL = "signInOptions.requestEmail";
    public static final String EXTRA_EMAIL = "googleSignInAccount.email";
    public static final String EXTRA_DISPLAY_NAME = "googleSignInAccount.displayName";
    public static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
    public static final String EXTRA_STATUS_CODE = "googleSignInStatus.code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        String email = System.getProperty("evnelio.google.account");
        if (email == null || email.isEmpty()) {
            result.putExtra(EXTRA_STATUS_CODE, CommonStatusCodes.SIGN_IN_REQUIRED);
            setResult(RESULT_CANCELED, result);
        } else {
            Intent request = getIntent();
            result.putExtra(EXTRA_STATUS_CODE, CommonStatusCodes.SUCCESS);
            if (request.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
                result.putExtra(EXTRA_EMAIL, email);
            }
            result.putExtra(EXTRA_DISPLAY_NAME, System.getProperty("evnelio.google.name"));
            if (request.getBooleanExtra(EXTRA_REQUEST_ID_TOKEN, false)) {
                result.putExtra(EXTRA_ID_TOKEN, System.getProperty("evnelio.google.idToken"));
            }
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
