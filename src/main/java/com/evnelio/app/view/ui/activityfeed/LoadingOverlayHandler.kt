/*
 * Observer for a network result that shows the toolbar overlay only while that result is Loading.
 */
package com.evnelio.app.view.ui.activityfeed

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class LoadingOverlayHandler(private val activity: ActivityThreadActivity): (NetworkResult<*>?) -> Unit {
    override fun invoke(it: NetworkResult<*>?) {
        // A null result or any state other than Loading hides the overlay with GONE.
        activity.binding.toolbarInclude.overlay.visibility = if (it is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
