package com.evnelio.app.dialogs.listeners

/** A screen that takes the goal length picked in NumberPickers. */
interface LiveSessionView {
    fun setGoalDuration(hours: Int, minutes: Int)
}
