package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

/**
 * The overlay blocks the list while loading. Null hides it.
 */
internal class FriendsListOverlayObserver(private val activity: FLPFriendsListActivity) : (NetworkResult<Void>?) -> Unit {
    override fun invoke(arg: NetworkResult<Void>?) {
        activity.binding.overlayLayout.overlay.visibility = if (arg is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
