/*
 * Reads the tag and group code from the shared CurrentTimer storage, asks the repository to create
 * a live session with them, and collects the resulting flow into a TimerSessionStartCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer

internal class CreateLiveSessionCoroutine(
    private val viewModel: FLPTimerFragViewModel
) {

    suspend fun run() {
        val repo = viewModel.repository
        val tag = CurrentTimer.tag
        val code = CurrentTimer.groupCode
        repo.createLiveSession(tag, code).collect(TimerSessionStartCollector<Any?>(viewModel))
    }
}
