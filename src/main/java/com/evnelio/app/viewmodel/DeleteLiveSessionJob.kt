package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer

/**
 * Returns early when no live session id is stored; every emission is discarded.
 */
internal suspend fun FLPTimerSummaryViewModel.deleteLiveSessionJob() {
    // Only attempt if we recorded a session id for the live session
    val id = CurrentTimer.liveSessionID ?: return

    // Ask the repository to delete the live session
    repository.deleteLiveSession(id).collect { _ -> }
}
