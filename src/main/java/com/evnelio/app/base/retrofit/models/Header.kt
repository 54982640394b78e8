/*
 * Carries the summary block of a stats reply, filled by Gson from the JSON key named in each
 * field's annotation.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by exact case, and these mix capitalised and camel-case names; each of the
 * three stats arrives as text beside its own name string.
 */
data class Header(
    @SerializedName("BestDayStreak") val bestDayStreak: Int,
    @SerializedName("DayStreak") val dayStreak: Int,
    @SerializedName("firstStat") val firstStat: String,
    @SerializedName("firstStatName") val firstStatName: String,
    @SerializedName("secondStat") val secondStat: String,
    @SerializedName("secondStatName") val secondStatName: String,
    @SerializedName("thirdStat") val thirdStat: String,
    @SerializedName("thirdStatName") val thirdStatName: String,
    @SerializedName("TotalMinutes") val totalMinutes: Int,
    @SerializedName("TotalSessions") val totalSessions: Int,
    @SerializedName("WelcomeMessage") val welcomeMessage: String
)
