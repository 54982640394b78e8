/*
 * Gson model for the groups feed header, carrying session totals, day streaks, a welcome message
 * and three stat name and value pairs. Every field is nullable, so any key may be absent.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/**
 * The stat keys are serialized in lower camel case while the other keys start with a capital
 * letter, and each must match the JSON exactly.
 */
data class Header(
        @SerializedName("TotalSessions") val totalSessions: Int?,
        @SerializedName("TotalMinutes") val totalMinutes: Int?,
        @SerializedName("DayStreak") val dayStreak: Int?,
        @SerializedName("BestDayStreak") val bestDayStreak: Int?,
        @SerializedName("WelcomeMessage") val welcomeMessage: String?,
        @SerializedName("firstStatName") val firstStatName: String?,
        @SerializedName("secondStatName") val secondStatName: String?,
        @SerializedName("thirdStatName") val thirdStatName: String?,
        @SerializedName("firstStat") val firstStat: String?,
        @SerializedName("secondStat") val secondStat: String?,
        @SerializedName("thirdStat") val thirdStat: String?
)
