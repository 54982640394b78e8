/*
 * Loads the users of the live session held in CurrentTimer, after recording the request time and
 * marking the status as loading.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer

internal class FetchLibraryUsersContinuation(private val viewModel: FLPTimerFragViewModel) {
    suspend fun execute() {
        // With no live session ID this returns early, so startTime and the status stay unchanged.
        val libraryID = CurrentTimer.liveSessionID ?: return
        
        val currentTime = System.currentTimeMillis() / 1000
        viewModel.startTime = currentTime
        
        viewModel.mutableStatus.setLoading()
        
        viewModel.repository.getLibraryUsers(libraryID, 23, viewModel.startTime.toInt())
            .collect(TimerListCollector<Any?>(viewModel))
    }
}
