/*
 * Routes the launch screen to the start screen when logged out, or to the main screen otherwise,
 * then finishes the launch activity so it leaves the back stack.
 */
package com.evnelio.app.view

import android.content.Intent

internal class LaunchNavigationHandler(val activity: LaunchActivity)
    : (Boolean) -> Unit {
    override fun invoke(loggedOut: Boolean) {
        val intent = if (loggedOut) {
            Intent(activity, FLPStartActivity::class.java)
        } else {
            Intent(activity, FLPMainActivity::class.java)
        }

        if (!loggedOut) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // Only on the main-screen path, any extras the launch activity received are forwarded
            // to the new screen.
            if (activity.intent.extras != null) {
                intent.putExtras(activity.intent.extras!!)
            }
        }

        activity.startActivity(intent)
        activity.finish()
    }
}
