/*
 * Finishes the friends list activity when the close view is clicked.
 */
package com.evnelio.app.view

import android.view.View

class FriendsListCloseClickListener(private val activity: FLPFriendsListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
