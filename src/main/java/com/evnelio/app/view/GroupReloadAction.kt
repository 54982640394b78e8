/*
 * Boolean callback that opens the group activity's leaderboard.
 */
package com.evnelio.app.view

class GroupReloadAction(
    private val activity: FLPGroupActivity,
) : ((Boolean) -> Unit) {

    override fun invoke(shouldReload: Boolean) {
        activity.openLeaderboard()
    }
}
