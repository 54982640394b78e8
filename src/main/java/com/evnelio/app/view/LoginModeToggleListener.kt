/*
 * Toggles the login view model's isSignUpMode flag on each tap, and logs an analytics event chosen
 * from the mode held before the flip.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.Analytics

/** Flips the login page between sign-in and sign-up form layouts. */
class LoginModeToggleListener(private val loginActivity: FLPLoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        with(loginActivity.viewModel) {
            with(isSignUpMode) {
                if (value == true) {
                    Analytics.track("switch to sign up", null)
                } else {
                    Analytics.track("switch to log in", null)
                }
                // The cast needs isSignUpMode to already hold a value, because a null here throws.
                value = !(value as Boolean)
            }
        }
    }
}
