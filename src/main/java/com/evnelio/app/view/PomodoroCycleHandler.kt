/*
 * When pomodoro mode turns on, passes 0 and 1 with the configured cycle count to the cycle view,
 * falling back to 4 cycles without a config. Turning the mode off changes nothing.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.CurrentTimer

internal class PomodoroCycleHandler(private val timerFragment: TimerFragment) :
    (Boolean) -> Unit {
    override fun invoke(pomodoroMode: Boolean) {
        if (pomodoroMode) {
            val maxCycles = CurrentTimer.pomodoroConfig?.cycles ?: 4

            timerFragment.binding!!.cycleProgress.setCycleProgress(
                0,
                1,
                maxCycles
            )
        }
    }
}
