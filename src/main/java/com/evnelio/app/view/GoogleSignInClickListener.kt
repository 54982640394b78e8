package com.evnelio.app.view

import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.o_2

/**
 * Launches the Google sign-in flow from the login screen and returns the result via
 * [FLPLoginActivity.signInLauncher].
 */
internal class GoogleSignInClickListener(private val loginActivity: FLPLoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // runOnUiThread runs this immediately when already on the main thread, and otherwise posts
        // it ahead of the intent launch.
        val uiThread = SignInUiRunnable(loginActivity)
        loginActivity.runOnUiThread(uiThread)
        loginActivity
            .getViewModel()
            .signInHelper
            .googleSignInClient
            .c()
        val signInIntent = with(loginActivity.getViewModel().signInHelper.googleSignInClient) {
            val implementation = d()
            // A zero mode throws here instead of producing an intent.
            if (implementation == 0) {
                throw NullPointerException()
            }
            val apiOptions = this.d
            val mAppContext = this.a
            // Builds the sign-in intent that matches the client's implementation mode.
            when (implementation - 1) {
                2 -> {
                    val options = apiOptions as GoogleSignInOptions
                    o_2.a.a("getFallbackSignInIntent()")
                    o_2.a(mAppContext, options).setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                }
                3 -> {
                    o_2.a(mAppContext, apiOptions as GoogleSignInOptions)
                }
                else -> {
                    val options = apiOptions as GoogleSignInOptions
                    o_2.a.a("getNoImplementationSignInIntent()")
                    o_2.a(mAppContext, options).setAction("com.google.android.gms.auth.NO_IMPL")
                }
            }
        }
        // The launcher hands the sign-in result back to the login activity.
        loginActivity.signInLauncher.a(signInIntent)
    }
}
