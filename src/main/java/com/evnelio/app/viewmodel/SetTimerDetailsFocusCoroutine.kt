/*
 * Checks that a tag and a positive time are set, and sets _startTimerEvent to false if not.
 * Otherwise it collects the tag with ListItemActivityCommentBinding.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun FLPFocusSetupViewModel.setTimerDetailsFocusCoroutine(scope: CoroutineScope,
                                                                 isStopwatch : Boolean) {
    // No stopwatch bypass exists here, so stopwatch mode also needs a time above 0.
    if (_selectedTag.value == null || _selectedTime.value == null || _selectedTime.value!! <= 0) {
        _startTimerEvent.value = false
        return
    }

    val tagID = _selectedTag.value!!
    repository.getSingleTag(tagID).collect(
        ListItemActivityCommentBinding<Any>(scope, this, isStopwatch)
    )
}
