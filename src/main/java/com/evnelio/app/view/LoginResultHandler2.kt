/*
 * Runs the sign-in runnable on success and the failure runnable otherwise, always on the UI
 * thread, so it can be called from a background thread.
 */
package com.evnelio.app.view

internal class LoginResultHandler2(private val activity: FLPLoginActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            activity.runOnUiThread(SignInUiRunnable(activity))
        }
        else {
            activity.runOnUiThread(LoginFailureRunnable(activity))
        }
    }
}
