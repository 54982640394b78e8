package com.evnelio.app.view

import com.evnelio.app.model.storage.CurrentTimer

internal class PomodoroBreakHandler(private val fragment: TimerFragment) : (Int) -> Unit {
    override fun invoke(breakCycles: Int) {
        val maxCyclesIncludingInitial = CurrentTimer.pomodoroConfig?.cycles ?: 4
        // Reads the cycle index from the view model, defaulting to 0; max cycles default to 4.
        val cycleIndex = fragment.viewModel.cycleIndex.value ?: 0
        fragment.binding!!.cycleProgress.updateProgress(cycleIndex, breakCycles, maxCyclesIncludingInitial)
    }
}
