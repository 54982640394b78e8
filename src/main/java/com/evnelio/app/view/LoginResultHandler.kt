/*
 * Reacts to a login network result on the login screen. Whatever the result, it first posts a
 * LoginFailureRunnable to the UI thread. On success it shows a snackbar, opens the main screen as
 * a fresh task and, for a new user, runs the premium check with the onboarding source. An Error
 * result shows the unexpected-error snackbar, while Loading and any other result do nothing.
 */
package com.evnelio.app.view

import android.content.Intent
import com.evnelio.app.R
import com.evnelio.app.model.LoginResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import com.google.android.material.snackbar.Snackbar

internal class LoginResultHandler(private val activity: FLPLoginActivity) :
    (NetworkResult<LoginResult>) -> Unit {
    override fun invoke(result: NetworkResult<LoginResult>) {
        activity.runOnUiThread(LoginFailureRunnable(activity))
        if (result is NetworkResult.Success) {
            Snackbar.make(activity.binding.rootLayout, "Login Success", Snackbar.LENGTH_SHORT)
                .show()
            val targetActivity: Class<*> =
                FLPMainActivity::class.java
            val intent = Intent(activity, targetActivity)
            // Clearing the task and starting a new one leaves the main screen as the only
            // activity, so Back cannot return to the login screen.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            (result.data as LoginResult?)?.let { loginResult ->
                if (loginResult.isNewUser) AppUtils.checkPremiumStatus(activity, "new user on-boarding", true)
            }
        } else {
            // Success has already been handled above, so this branch only picks feedback for the
            // remaining result types.
            when (result) {
                is NetworkResult.Error -> {
                    val callout = activity.getString(R.string.error_unexpected)
                    Snackbar.make(activity.binding.rootLayout, callout, Snackbar.LENGTH_SHORT)
                        .show()
                }
                is NetworkResult.Loading -> {
                }
                else -> {
                }
            }
        }
    }
}
