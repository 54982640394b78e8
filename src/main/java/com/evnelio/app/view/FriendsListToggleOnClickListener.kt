package com.evnelio.app.view

import android.view.View

/** Followers tab: shows the followers list. */
class FriendsListToggleOnClickListener(private val activity: FLPFriendsListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.friendsViewModel.showTab(true)
    }
}
