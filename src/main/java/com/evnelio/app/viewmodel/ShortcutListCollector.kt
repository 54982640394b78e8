/*
 * Builds and sends one create-shortcut request for each shortcut list emitted, placing the new
 * shortcut after the existing ones, taking its settings from the view model and passing the
 * persistent flag on to ShortcutResultCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ShortcutParams
import kotlinx.coroutines.flow.FlowCollector
import shortcutmodel.ListShortcut

class ShortcutListCollector(private val viewModel: FLPManageShortcutViewModel, private val
        persistent: Boolean) : FlowCollector<List<ListShortcut>> {

    override suspend fun emit(value: List<ListShortcut>) {
        // In stopwatch mode the stored time is 0; otherwise selectedTime must already be set or
        // the !! throws.
        val time = if (viewModel.stopwatchTimer.value == true) 0 else viewModel._selectedTime.value!!
        // Sorts after every existing item: highest position plus one, with nulls and an empty
        // list counted as 0, so [2, null, 5] gives 6.
        var maxSort = value.maxByOrNull { it.position ?: 0 }?.position ?: 0
        val sort = ++maxSort

        // Only hours and minutes count here, so 1 h 30 min gives 5400 seconds.
        val timeInSeconds = viewModel.hour * 3600 + viewModel.minute * 60
        val timerTitle = viewModel.titleText.value!!
        val stopwatch: Boolean = viewModel._stopwatchTimer.value ?: false
        val repeat: Boolean = viewModel.isEnabled.value == true
        val daysBitMask = viewModel.getDaysBitmask()
        val color = viewModel.themeColor.name

        val request = ShortcutParams(timerTitle, time, stopwatch, repeat, color, timeInSeconds, daysBitMask, sort)
        LoadingStateHelper.setLoading(viewModel.selectedDaysState)
        viewModel.repository.createShortcut(request).collect(ShortcutResultCollector(viewModel, persistent))
    }
}
