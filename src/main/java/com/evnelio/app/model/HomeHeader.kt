/*
 * Summary numbers for the home header. The JSON keys TotalMinutes and DayStreak are capitalized,
 * unlike their Kotlin properties.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class HomeHeader (
    @SerializedName("TotalMinutes")
    val totalMinutes: Int?,

    @SerializedName("DayStreak")
    val dayStreak: Int?,

    @SerializedName("weekProgress")
    val weekProgress: ArrayList<Int>?
)
