package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

/**
 * Shows the loading overlay of the group activity while a request is loading.
 */
class LoadingOverlayObserver(private val activity: FLPGroupActivity) : (NetworkResult<*>?) -> Unit {
    override fun invoke(status: NetworkResult<*>?) {
        val overlay = activity.binding.avatarBinding.overlay
        // Every status other than Loading hides the overlay with GONE, freeing its layout space.
        overlay.visibility = if (status is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
