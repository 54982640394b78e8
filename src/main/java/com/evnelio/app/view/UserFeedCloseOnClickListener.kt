/*
 * Each click finishes the user feed activity; the clicked view is ignored.
 */
package com.evnelio.app.view

import android.view.View

class UserFeedCloseOnClickListener(private val activity: FLPUserFeedActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
