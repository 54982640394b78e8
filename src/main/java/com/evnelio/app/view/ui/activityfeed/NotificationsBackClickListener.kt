/*
 * Closes the notifications screen by finishing its activity when the back control is tapped.
 */
package com.evnelio.app.view.ui.activityfeed

import android.view.View

/**
 * Closes the notifications screen.
 */
class NotificationsBackClickListener(private val activity: FLPFeedNotificationsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
