/*
 * Sends the break state for the current live session to the repository and drains the resulting
 * flow.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer
import kotlinx.coroutines.flow.collect

suspend fun FLPTimerFragViewModel.updateBreakStateCoroutine(breakState: Boolean?) {
    // Without a live session ID, no update is sent.
    val liveSessionId = CurrentTimer.liveSessionID ?: return
    repository.updateLiveSessionBreak(liveSessionId, breakState!!).collect()
}
