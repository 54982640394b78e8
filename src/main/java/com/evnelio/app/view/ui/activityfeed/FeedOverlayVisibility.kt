/*
 * Shows the empty-state overlay on the activity feed only while a request is loading; any other
 * result hides it.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.core.view.isVisible
import com.evnelio.app.model.source.remote.NetworkResult

internal class FeedOverlayVisibility(
    private val fragment: ActivityFeedFragment
) : Function1<NetworkResult<*>, Unit> {
    override operator fun invoke(result: NetworkResult<*>) {
        fragment.binding!!.emptyState.overlay.isVisible = result is NetworkResult.Loading
    }
}
