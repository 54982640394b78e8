package com.evnelio.app.viewmodel

/**
 * Phase of a running pomodoro timer.
 */
enum class PomodoroPhase {
    FOCUS,
    SHORT_BREAK,
    LONG_BREAK,
    FINISHED
}
