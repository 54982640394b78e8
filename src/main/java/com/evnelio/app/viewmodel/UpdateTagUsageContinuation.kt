package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer
import kotlinx.coroutines.flow.collect

/**
 * Increments the use count of the current timer's tag.
 */
class UpdateTagUsageContinuation(private val viewModel: FLPTimerViewModel) {
    suspend operator fun invoke() {
        val tagID = CurrentTimer.tagID ?: return
        // Collecting is what runs the request; emitted values are discarded.
        viewModel.repository.incrementTagUse(tagID).collect()
    }
}
