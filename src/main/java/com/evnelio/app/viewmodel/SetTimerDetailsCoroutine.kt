/*
 * Checks the selected tag and duration and sets _startTimerEvent to false if either check fails.
 * Otherwise it collects the tag from the repository into StartTimerCollector.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun TimeTagBaseViewModel.setTimerDetailsCoroutine(
    scope: CoroutineScope,
    isStopWatch: Boolean,
    notes: String
) {
    if (_selectedTag.value == null) {
        _startTimerEvent.value = false
        return
    }
    // A running stopwatch skips the duration check; otherwise a null time or a time such as 0
    // blocks the start.
    if (stopwatchTimer.value != true && (_selectedTime.value == null || _selectedTime.value!! <= 0)) {
        _startTimerEvent.value = false
        return
    }

    val tagID = _selectedTag.value!!
    repository.getSingleTag(tagID).collect(
        StartTimerCollector(scope, this, isStopWatch, notes)
    )
}
