package com.evnelio.app.view

import com.evnelio.app.model.storage.CurrentTimer

internal class PomodoroBreakHandler(private val fragment: TimerFragment) : (Int) -> Unit {
    override fun invoke(cycleIndex: Int) {
        val maxCyclesIncludingInitial = CurrentTimer.pomodoroConfig?.cycles ?: 4
        // Reads the finished breaks from the view model, defaulting to 0; max cycles default to 4.
        val breakCycles = fragment.viewModel.cycleCounter.value ?: 0
        fragment.binding!!.cycleProgress.updateProgress(cycleIndex, breakCycles, maxCyclesIncludingInitial)
    }
}
