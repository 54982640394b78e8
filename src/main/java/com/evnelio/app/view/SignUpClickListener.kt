/*
 * Opens the login screen from the start screen's sign-up button and logs the tap through the event
 * logger.
 */
package com.evnelio.app.view

import android.content.Intent
import android.view.View
import com.evnelio.app.util.Analytics
import app.databinding.EventLogger

/**
 * Constructs a new sign up listener.
 * @property activity calling activity
 */
class SignUpClickListener(private val activity: FLPStartActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Here the sign-up-mode extra is set to false.
        val registrationIntent = Intent(activity, FLPLoginActivity::class.java).also {
            it.putExtra(
                "intent_key_is_sign_up_mode",
                false
            )
        }
        activity.startActivity(registrationIntent)
        // The tap is logged as a page event for the start screen.
        EventLogger.logEvent(Analytics, "page", "start screen", "tap sign up")
    }
}
