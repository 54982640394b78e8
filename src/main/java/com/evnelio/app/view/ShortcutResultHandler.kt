package com.evnelio.app.view

import android.content.Intent

/**
 * Closes the shortcut screen, opening the timer first when asked to.
 */
class ShortcutResultHandler(val activity: FLPManageShortcutActivity) : (Boolean) -> Unit {
    /**
     * The shortcut screen finishes either way; startSession only adds the timer launch first.
     */
    override fun invoke(startSession: Boolean) {
        if (startSession) {
            // Open the timer screen.
            activity.startActivity(Intent(activity, FLPTimerActivity::class.java))
        }
        // Leave.
        activity.finish()
    }
}
