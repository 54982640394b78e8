/*
 * Shows the main activity's overlay only while the result is Loading, and hides it for every other
 * result.
 */
package com.evnelio.app.view

import androidx.core.view.isVisible
import com.evnelio.app.model.source.remote.NetworkResult

internal class LoadingOverlayHandler(private val activity: FLPMainActivity) : (NetworkResult<Void>) -> Unit {
    override fun invoke(result: NetworkResult<Void>) {
        activity.binding.includedBinding.overlay.isVisible = result is NetworkResult.Loading
    }
}
