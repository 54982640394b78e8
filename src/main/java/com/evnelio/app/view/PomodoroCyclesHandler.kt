package com.evnelio.app.view

import com.evnelio.app.model.storage.CurrentTimer

internal class PomodoroCyclesHandler(private val fragment: TimerFragment) : (Int) -> Unit {
    override fun invoke(breakCycles: Int) {
        // Falls back to 4 cycles without a pomodoro config, and to focus 1 when unset.
        val maxCyclesIncludingInitial = CurrentTimer.pomodoroConfig?.cycles ?: 4
        val cycleIndex = fragment.viewModel.cycleIndex.value ?: 1
        fragment.binding!!.cycleProgress.updateProgress(cycleIndex, breakCycles, maxCyclesIncludingInitial)
    }
}
