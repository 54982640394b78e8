/*
 * Persists a custom timer setup in minutes through Kotpref and converts it to and from a
 * PomodoroConfig, whose durations are in seconds.
 */
package com.evnelio.app.model.pomodoro

import com.chibatching.kotpref.KotprefModel

object PomodoroPreferences : KotprefModel() {
    var hasCustomConfig by booleanPref(false)
    var customFocusTime by intPref(25)
    var customBreakTime by intPref(5)
    var customLongBreak by intPref(15)
    var customCycles by intPref(2)
    
    fun toConfig(): PomodoroConfig {
        return PomodoroConfig(
            focusDurationSeconds = customFocusTime * 60,
            shortBreakSeconds = customBreakTime * 60,
            longBreakSeconds = customLongBreak * 60,
            cycles = customCycles,
            name = "Custom"
        )
    }
    
    fun updateFromConfig(config: PomodoroConfig) {
        // Integer division drops leftover seconds, so 90 seconds is stored as 1 and read back by
        // toConfig as 60.
        customFocusTime = config.focusDurationSeconds / 60
        customBreakTime = config.shortBreakSeconds / 60
        customLongBreak = config.longBreakSeconds / 60
        customCycles = config.cycles
        // This method sets the flag but never clears it.
        hasCustomConfig = true
    }
}
