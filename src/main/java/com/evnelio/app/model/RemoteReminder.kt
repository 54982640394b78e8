/*
 * Reminder as exchanged in JSON, with a time-of-day string and an integer daysOfWeek.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * When built through the Kotlin constructor, isEnabled defaults to false.
 */
data class RemoteReminder(
    @SerializedName("reminderID") val reminderID: String,
    @SerializedName("timeOfDay") val timeOfDay: String,
    @SerializedName("daysOfWeek") val daysOfWeek: Int,
    @SerializedName("isEnabled") val isEnabled: Boolean = false
)
