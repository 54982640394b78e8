/*
 * Closes the leaderboard activity on every call, whatever Boolean it receives.
 */
package com.evnelio.app.view

class LeaderboardFinishHandler(private val activity: FLPLeaderboardActivity) : (Boolean) -> Unit
{
    override fun invoke(isFinish : Boolean)
    {
        activity.finish()
    }
}
