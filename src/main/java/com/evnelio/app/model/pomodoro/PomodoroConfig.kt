/*
 * Holds one timer setup: durations in seconds, a cycle count and a label.
 */
package com.evnelio.app.model.pomodoro

data class PomodoroConfig(
    val focusDurationSeconds: Int,
    val shortBreakSeconds: Int,
    val longBreakSeconds: Int,
    val cycles: Int,
    val name: String = "Custom"
)
