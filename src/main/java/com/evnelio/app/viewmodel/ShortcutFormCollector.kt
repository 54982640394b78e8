/*
 * Fills the shortcut edit form from the shortcut the repository emits, writing its goal time, tag,
 * stopwatch flag, reminder and colour into the view model. The emitted value is stored as
 * editingShortcut first, even when it is null. Reminder days and time are copied only when the
 * reminder is enabled and has an id, a day mask and a time with a colon. Whether or not a shortcut
 * arrived, the form is then put into edit mode and its save state is refreshed.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import shortcutmodel.Shortcut
import java.util.BitSet

internal class ShortcutFormCollector(private val viewModel: FLPManageShortcutViewModel) : FlowCollector<Shortcut?> {
    override suspend fun emit(value: Shortcut?) {
        viewModel.editingShortcut = value
        value?.let { shortcut ->
            val time = shortcut.goal ?: 0
            if (time == 0) {
                viewModel._stopwatchTimer.value = true
            } else if (!viewModel.availableTimes.contains(time)) {
                viewModel.availableTimes.add(time)
                viewModel.availableTimes.sort()
            }
            viewModel._renderTimeEvent.value = true
            viewModel.selectTime(time)
            viewModel.titleText.value = shortcut.tag
            viewModel._selectedTagName.value = shortcut.tag
            viewModel._renderTagEvent.value = true
            viewModel.setToStopwatch(shortcut.isStopwatch)

            val hasReminder = (shortcut.reminderEnabled == true) && shortcut.reminderID != null
            val isSet = viewModel.isEnabled

            if (hasReminder) {
                val bitmask = shortcut.reminderDaysOfWeek
                if (bitmask != null) {
                    val timeString = shortcut.reminderTimeOfDay
                    if (timeString != null) {
                        // Bits 0..6 are the weekdays, Sunday first; time is stored as "hour:minute"
                        val reminderBitSet = BitSet.valueOf(longArrayOf(bitmask.toLong()))
                        val items = timeString.split(":")
                        // A mask of 0 has length 0, and a time without a colon splits into one
                        // item; either case leaves the reminder fields and isEnabled unchanged.
                        if (items.size > 1 && reminderBitSet.length() > 0) {
                            val storedHour = items[0].toInt()
                            val storedMin = items[1].toInt()
                            viewModel.hour = storedHour
                            viewModel.minute = storedMin
                            viewModel.originalHour = viewModel.hour
                            viewModel.originalMinute = storedMin
                            // For example, mask 34 (binary 100010) sets bits 1 and 5, so only
                            // Monday and Friday are selected.
                            viewModel.sundaySelected.value = reminderBitSet[0]
                            viewModel.mondaySelected.value = reminderBitSet[1]
                            viewModel.tuesdaySelected.value = reminderBitSet[2]
                            viewModel.wednesdaySelected.value = reminderBitSet[3]
                            viewModel.thursdaySelected.value = reminderBitSet[4]
                            viewModel.fridaySelected.value = reminderBitSet[5]
                            viewModel.saturdaySelected.value = reminderBitSet[6]
                            viewModel.updateTimeText()
                            viewModel.refreshLabels()
                            isSet.value = true
                        }
                    }
                }
            } else {
                // With no reminder, the current hour and minute become the originals and the
                // reminder is marked off.
                viewModel.originalHour = viewModel.hour
                viewModel.originalMinute = viewModel.minute
                isSet.value = false
            }
            viewModel.selectColor(shortcut.themeName ?: "red")
        }
        // These steps also run when the emitted shortcut is null.
        viewModel._selectedTime.value = 0
        viewModel.newPrefix.value = "Edit "
        viewModel.updateSaveState()
    }
}
