/*
 * Turns a group's room settings and an emitted tag into a live group timer stored in CurrentTimer.
 * emit chooses the start value and count direction, writes every timer field inside one bulk edit,
 * commits it, and only then sets showInviteDialog.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer
import kotlinx.coroutines.flow.FlowCollector
import tagmodel.Tag
import kotlin.math.min

/**
 * Configures the [CurrentTimer] for the group's live room from the emitted tag and the
 * group timing, then signals that the timer is ready.
 */
internal class GroupTimerCollector(
    private val stopwatch: Boolean,
    private val viewModel: FLPGroupViewModel,
) : FlowCollector<Tag?> {

    override suspend fun emit(value: Tag?) {
        val startTime: Int
        val isCountup: Boolean
        // With stopwatch set, roomGoal and roomIsStopwatch are used as they are. Otherwise the
        // timer always counts down and starts from at most 2400: roomGoal 3600 gives 2400, 1500
        // gives 1500, and a stopwatch room gets 2400 outright.
        if (stopwatch) {
            startTime = viewModel.roomGoal
            isCountup = viewModel.roomIsStopwatch
        } else {
            isCountup = false
            startTime = if (viewModel.roomIsStopwatch) {
                2400
            } else {
                min(viewModel.roomGoal, 2400)
            }
        }
        CurrentTimer.beginBulkEdit()
        // Any exception while the fields are set cancels the edit and is rethrown, so a
        // half-written timer is never committed and the dialog stays hidden.
        try {
            CurrentTimer.resetTimer()
            // A null groupDescriptionTag throws here and cancels the edit.
            CurrentTimer.tag = viewModel.groupDescriptionTag!!
            CurrentTimer.source = "group"
            // A null tag leaves tagTheme and tagID null.
            CurrentTimer.tagTheme = value?.colorID
            CurrentTimer.tagID = value?.identifier
            CurrentTimer.duration = startTime
            CurrentTimer.stopwatch = isCountup
            CurrentTimer.isLive = true
            CurrentTimer.hasLiveRoom = true
            CurrentTimer.liveCount = viewModel.pendingCount
            CurrentTimer.groupCode = viewModel.groupId
            CurrentTimer.groupName = viewModel.memberList.value
        } catch (e: Exception) {
            CurrentTimer.cancelBulkEdit()
            throw e
        }
        // The dialog flag is set only after this commit returns.
        CurrentTimer.blockingCommitBulkEdit()
        viewModel.showInviteDialog.value = true
    }
}
