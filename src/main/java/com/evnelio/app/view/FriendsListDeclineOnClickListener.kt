package com.evnelio.app.view

import android.view.View

/** Following tab: shows the list of people this user follows. */
class FriendsListDeclineOnClickListener(private val activity: FLPFriendsListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.friendsViewModel.showTab(false)
    }
}
