/*
 * Configures the shared CurrentTimer for an emitted tag and reports through _startTimerEvent
 * whether a timer should start. All timer fields are written inside one bulk edit, which is
 * cancelled and rethrown if a write fails and committed otherwise.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import tagmodel.Tag

/**
 * Sets up the timer for the emitted tag and signals whether the timer should start.
 */
internal class StartTimerCollector(
    private val displayScope: CoroutineScope,
    private val vm: TimeTagBaseViewModel,
    private val isAltLayout: Boolean,
    private val sourceNoun: String
) : FlowCollector<Tag?> {
    override suspend fun emit(value: Tag?) {
        if (value != null) {
            val selected = (if (vm._selectedTime.value != null) vm._selectedTime.value else 0) as Int
            val stopwatchRequested = vm._stopwatchTimer.value == true
            // For example, a selection of 3000 gives 3000 in the alt layout, 2400 with a stopwatch
            // request, and min(3000, 2400) = 2400 otherwise.
            val duration = when {
                isAltLayout -> selected
                stopwatchRequested -> 40 * 60
                else -> minOf(selected, 40 * 60)
            }

            CurrentTimer.beginBulkEdit()
            try {
                CurrentTimer.resetTimer()
                CurrentTimer.tag = value.tag
                CurrentTimer.customTimer = true
                CurrentTimer.source = sourceNoun
                CurrentTimer.tagTheme = value.colorID
                CurrentTimer.tagID = value.identifier
                CurrentTimer.duration = duration
                CurrentTimer.stopwatch = isAltLayout && stopwatchRequested
            } catch (e: Exception) {
                CurrentTimer.cancelBulkEdit()
                throw e
            }
            CurrentTimer.blockingCommitBulkEdit()
            // A stopwatch request starts the timer even when the selection is 0; otherwise the
            // timer starts only for a positive selection.
            vm._startTimerEvent.value = if (stopwatchRequested) true else selected > 0
        } else {
            // A null tag leaves CurrentTimer unchanged.
            vm._startTimerEvent.value = false
        }
    }
}
