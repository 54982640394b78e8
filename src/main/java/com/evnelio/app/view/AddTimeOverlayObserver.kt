/*
 * Shows the add-time toolbar overlay while the network result is Loading, and hides it for every
 * other result.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class AddTimeOverlayObserver(
    private val activity: FLPAddTimeActivity
) : (NetworkResult<Void>) -> Unit {
    override fun invoke(value: NetworkResult<Void>) {
        activity.binding.includedToolbar.overlay.visibility =
            if (value is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
