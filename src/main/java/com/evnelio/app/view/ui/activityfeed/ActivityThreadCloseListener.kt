/*
 * Click listener that closes the thread screen by finishing the ActivityThreadActivity it holds.
 */
package com.evnelio.app.view.ui.activityfeed

import android.view.View

class ActivityThreadCloseListener(private val activity: ActivityThreadActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
