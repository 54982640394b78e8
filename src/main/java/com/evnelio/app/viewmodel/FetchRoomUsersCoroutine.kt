/*
 * Requests the users of the current live room, recording the request time and setting the status
 * to loading before the repository flow is collected into TimerGroupsCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer

/** Coroutine body of FLPTimerFragViewModel.fetchRoomUsers:
 *    return if CurrentTimer.liveSessionID or CurrentTimer.groupCode is null
 *    startTime = System.currentTimeMillis() / 1000L
 *    mutableStatus.setLoading()
 *    repository.getLiveRoomUsers(liveSessionID, 23, startTime.toInt(), groupCode)
 *        .collect(TimerGroupsCollector<Any?>(viewModel))
 */
class FetchRoomUsersCoroutine(private val viewModel: FLPTimerFragViewModel) {
    private var label: Int = 0
    private var viewModel1: FLPTimerFragViewModel? = null
    suspend fun run () {
        // Both a session id and a group code are required; if either is null, nothing is fetched
        // and neither the start time nor the status changes.
        val liveSessionId = CurrentTimer.liveSessionID ?: return
        val groupCode = CurrentTimer.groupCode ?: return

        // Whole seconds are kept on the view model, for example 12,345 ms becomes 12, and the same
        // value is passed below as an Int.
        viewModel.startTime = System.currentTimeMillis() / 1000L
        viewModel.mutableStatus.setLoading()
        viewModel.repository.getLiveRoomUsers(liveSessionId, 23, viewModel.startTime.toInt(), groupCode).collect(
            TimerGroupsCollector<Any?>(viewModel)
        )
    }
}
