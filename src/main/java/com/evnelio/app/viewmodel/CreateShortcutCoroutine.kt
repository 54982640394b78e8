/*
 * Checks that a shortcut can be saved, then loads all local shortcuts and hands them to a
 * ShortcutListCollector.
 */
package com.evnelio.app.viewmodel

internal class CreateShortcutCoroutine(
    private val model: FLPManageShortcutViewModel,
    private val isStopwatch: Boolean
) {

    suspend fun run() {
        // A missing title disables saving and stops here, so the repository is never queried.
        if (model.titleText.value == null) {
            model.canSave.value = false
            return
        }

        // There is time to save when the stopwatch flag is true or the selected time is above
        // zero; a selected time of 0 with the stopwatch off disables saving.
        val hasTime = model._stopwatchTimer.value == true ||
            model._selectedTime.value != null && (model._selectedTime.value ?: 0) > 0
        if (!hasTime) {
            model.canSave.value = false
            return
        }

        model.repository.getAllLocalShortcuts().collect(ShortcutListCollector(model, isStopwatch))
    }
}
