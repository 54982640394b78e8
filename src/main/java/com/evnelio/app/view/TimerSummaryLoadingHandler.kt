/*
 * Hides the loading overlay once the string result finishes, whether it succeeded or failed; a
 * Loading result leaves the overlay as it is.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class TimerSummaryLoadingHandler(private val activity: FLPTimerSummaryActivity) : (NetworkResult<String>) -> Unit {
    override fun invoke(result: NetworkResult<String>) {
        if (result is NetworkResult.Success) {
            activity.binding.loadingOverlay.visibility = View.GONE
        } else if (result is NetworkResult.Error) {
            activity.binding.loadingOverlay.visibility = View.GONE
        } else if (result is NetworkResult.Loading) {
        }
    }
}
