/*
 * Shows the included container only while the result is Loading; null and finished results hide
 * it.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class TimerSummaryOverlayHandler(private val activity: FLPTimerSummaryActivity) : (NetworkResult<*>?) -> Unit {
    override fun invoke(result: NetworkResult<*>?) {
        activity.binding.includedLayout.container.visibility =
            if (result is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
