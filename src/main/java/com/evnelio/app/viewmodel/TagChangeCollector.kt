package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for updateActivity(...) result.
 * - Every result is published to the timer status.
 * - Success: applies the new tag, logs the change and refreshes the user's stats.
 */
class TagChangeCollector(private val viewModel: FLPTimerSummaryViewModel, private val newTag: String) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        // Every result is published first, so observers also see non-Success outcomes.
        viewModel.timerStatus.value = value
        if (value is NetworkResult.Success<*>) {
            FLPTimerSummaryViewModel.setTagColor(viewModel, viewModel.tagTheme)
            Analytics.track("change past session tag", hashMapOf<String, Any>("tag" to newTag))
            viewModel.tagName.value = newTag
            CurrentTimer.tag = newTag
            UserInfo.beginBulkEdit()
            // A failing updateStats cancels the bulk edit and rethrows, so only a successful
            // update is committed.
            try { UserInfo.updateStats() } catch (e: Exception) { UserInfo.cancelBulkEdit(); throw e }
            UserInfo.blockingCommitBulkEdit()
        }
    }
}
