/*
 * Opens the leaderboard popup menu, anchored to the refresh button, each time it is clicked.
 */
package com.evnelio.app.view

import android.view.View
import android.widget.PopupMenu
import com.evnelio.app.R

class LeaderboardMenuClickListener(
    private val activity: FLPLeaderboardActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val popup = PopupMenu(activity, activity.binding.refreshButton)
        // The activity itself is the menu item click listener, so it handles whichever item is
        // chosen.
        popup.setOnMenuItemClickListener(activity)
        popup.inflate(R.menu.menu_leaderboard)
        popup.show()
    }
}
