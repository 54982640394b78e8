package com.evnelio.app.model

import R1.b_2

/**
 * daysOfWeek is one Int, not a list; isEnabled defaults to false when omitted.
 */
data class RemoteReminder(
    @b_2("reminderID") val reminderID: String,
    @b_2("timeOfDay") val timeOfDay: String,
    @b_2("daysOfWeek") val daysOfWeek: Int,
    @b_2("isEnabled") val isEnabled: Boolean = false
)
