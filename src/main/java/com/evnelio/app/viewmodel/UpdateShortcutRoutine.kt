/*
 * Validates the shortcut form and, when it is valid, sends an edit request whose results go to
 * ShortcutUpdateCollector; otherwise it only sets canSave to false.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ShortcutEditParams

class UpdateShortcutRoutine(val viewModel: FLPManageShortcutViewModel){

    suspend fun run() {
        viewModel.apply {
            if (pendingShortcutID == null || titleText.value == null) {
                canSave.value = false
            } else if (_stopwatchTimer.value != true &&
                    (_selectedTime.value == null || _selectedTime.value ?: 0 <= 0)) {
                // Reached when the stopwatch is off and (_selectedTime ?: 0) <= 0, for example
                // when the time is 0 or unset.
                canSave.value = false
            } else {
                // A stopwatch shortcut always sends time 0.
                val time: Int = if (stopwatchTimer.value == true) {
                    0
                } else {
                    _selectedTime.value!!
                }

                // Seconds since midnight, for example 7:30 gives 7*3600 + 30*60 = 27000.
                val timeIdeal = hour * 3600 + minute * 60

                val shortcutEditParams = ShortcutEditParams(pendingShortcutID!!, titleText.value!!,
                        time, _stopwatchTimer.value ?: false, isEnabled.value == true,
                        themeColor.name, timeIdeal, getDaysBitmask())

                // Set before the request, so selectedDaysState shows loading until the collector
                // writes the result.
                selectedDaysState.setLoading()

                repository.editShortcut(shortcutEditParams).collect(ShortcutUpdateCollector(viewModel))

            }
        }
    }

}
