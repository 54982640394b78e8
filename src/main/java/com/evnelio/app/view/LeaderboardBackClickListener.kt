/*
 * Closes the leaderboard activity when its back control is clicked.
 */
package com.evnelio.app.view

import android.view.View

class LeaderboardBackClickListener(
    private val activity: FLPLeaderboardActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
