/*
 * Opens the login screen when the bound view is tapped, then records the tap in analytics.
 */
package com.evnelio.app.view

import android.content.Intent
import android.view.View
import com.evnelio.app.util.Analytics

/**
 * Constructs a new login listener.
 * @property activity calling activity
 */
class LoginClickListener(private val activity: FLPStartActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The screen is started with its sign-up-mode extra set to true.
        val loginIntent = Intent(activity, FLPLoginActivity::class.java).also {
            it.putExtra(
                "intent_key_is_sign_up_mode",
                true
            )
        }
        activity.startActivity(loginIntent)
        Analytics.track("tap login", null)
    }
}
