/*
 * Shows the leaderboard header overlay only while the result is Loading; null and every other
 * state hide it.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class LeaderboardOverlayObserver(
    private val activity: FLPLeaderboardActivity
) : (NetworkResult<*>?) -> Unit {
    override fun invoke(value: NetworkResult<*>?) {
        // includedHeader is asserted non-null, so a missing header throws NullPointerException.
        activity.binding.includedHeader!!.overlay.visibility =
            if (value is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
