package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class LeaderboardOverlayObserver(
    private val activity: FLPLeaderboardActivity
) : (NetworkResult<Void>) -> Unit {
    override fun invoke(value: NetworkResult<Void>) {
        activity.binding.includedOverlay.overlay.visibility =
            if (value is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
