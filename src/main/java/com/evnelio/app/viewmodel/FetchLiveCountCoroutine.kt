/*
 * Loads the live count by choosing one repository flow from CurrentTimer.groupCode and feeding
 * every emission to a collector that updates the view model; run suspends until that flow
 * completes.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of FLPTimerFragViewModel.fetchLiveCount:
 *    if (CurrentTimer.groupCode.isNullOrBlank())
 *        repository.getBasicLiveSessionCount().collect(LiveBreakdownCollector<Any?>(viewModel))
 *    else
 *        repository.getLiveGroupCount(CurrentTimer.groupCode!!).collect(LivePollCollector<Any?>(viewModel))
 */
class FetchLiveCountCoroutine(private val viewModel: FLPTimerFragViewModel) {
    private var label = 0

    suspend fun run(scope: CoroutineScope) {
        val groupCode = CurrentTimer.groupCode
        // A null, empty or whitespace-only code such as "   " takes the basic session count; any
        // other value takes the group count.
        if (groupCode.isNullOrBlank()) {
            viewModel.repository.getBasicLiveSessionCount()
                .collect(LiveBreakdownCollector<Any?>(viewModel))
        } else {
            viewModel.repository.getLiveGroupCount(CurrentTimer.groupCode!!)
                .collect(LivePollCollector<Any?>(viewModel))
        }
    }
}
