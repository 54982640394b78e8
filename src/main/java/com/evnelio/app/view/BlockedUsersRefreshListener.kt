/*
 * On a swipe-to-refresh gesture, asks the activity's view model to reload the blocked users.
 */
package com.evnelio.app.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class BlockedUsersRefreshListener(private val activity: FLPBlockedUsersActivity) : SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    activity.viewModel.loadBlockedUsers()
  }
}
