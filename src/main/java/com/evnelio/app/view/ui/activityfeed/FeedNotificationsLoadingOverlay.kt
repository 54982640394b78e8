/*
 * Shows the toolbar overlay while the notifications request is loading and hides it for every
 * other network result state.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.core.view.isVisible
import com.evnelio.app.model.source.remote.NetworkResult

internal class FeedNotificationsLoadingOverlay(
    private val fragment: FLPFeedNotificationsActivity
) : Function1<NetworkResult<*>, Unit> {
    override fun invoke(result: NetworkResult<*>) {
        fragment.binding.toolbarBinding.overlay.isVisible = result is NetworkResult.Loading
    }
}
