package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer

/**
 * Body of the coroutine launched by FLPMainViewModel.deleteLiveSession().
 */
internal class DeleteLiveSessionCoroutine(
    private val vm: FLPMainViewModel
) {
    suspend fun deleteLiveSession() {
        // Read once into a local so the null check and the delete request use the same id.
        val liveSessionID = CurrentTimer.liveSessionID
        // Without a live session there is nothing to delete, so only reset the timer.
        if (liveSessionID == null) {
            CurrentTimer.resetTimer()
            return
        }
        vm.repository.deleteLiveSession(liveSessionID).collect(
            DeleteSessionCollector.INSTANCE
        )
    }
}
