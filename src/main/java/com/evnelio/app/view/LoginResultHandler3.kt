/*
 * Reacts to an email login result. Success opens the main screen as a fresh task and, for new
 * users, runs the premium check for onboarding; an error shows a snackbar; other result states are
 * ignored.
 */
package com.evnelio.app.view

import android.content.Intent
import com.evnelio.app.R
import com.evnelio.app.model.LoginResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import com.google.android.material.snackbar.Snackbar

internal class LoginResultHandler3(private val activity: FLPEmailLoginActivity) : (NetworkResult<LoginResult>) -> Unit {
    override fun invoke(result: NetworkResult<LoginResult>) {
        when (result) {
            is NetworkResult.Success -> {
                val userCred = result.data
                Snackbar.make(activity.binding.rootLayout, "Login Success", Snackbar.LENGTH_SHORT).show()
                val intent = Intent(activity, FLPMainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, including
                // the login screen, so pressing back does not return to it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                // The premium check runs only when the result carries data with isNewUser set to
                // true; null data skips it.
                if (userCred != null && userCred.isNewUser) {
                    AppUtils.checkPremiumStatus(activity, "new user on-boarding", true)
                }
            }
            is NetworkResult.Error -> {
                Snackbar.make(activity.binding.rootLayout, activity.getString(R.string.error_something_went_wrong_2), Snackbar.LENGTH_SHORT).show()
            }
            else -> { }
        }
    }
}
