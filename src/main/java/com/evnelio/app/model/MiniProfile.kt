/*
 * Carries a short user profile that Gson reads from JSON, with every field nullable so a missing
 * key leaves that property null.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * dailyGoal, progressToday and showDailyProgress are separate nullable values with no link
 * enforced here, so callers must handle each null on its own.
 */
data class MiniProfile(
    @field:SerializedName("academicLevel") val academicLevel: String?,
    @field:SerializedName("academicKeywords") val academicKeywords: ArrayList<String>?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("username") val username: String?,
    @field:SerializedName("profileUsername") val profileUsername: String?,
    @field:SerializedName("dailyGoal") val dailyGoal: Int?,
    @field:SerializedName("progressToday") val progressToday: Int?,
    @field:SerializedName("showDailyProgress") val showDailyProgress: Boolean?,
    @field:SerializedName("countryCode") val countryCode: String?,
    @field:SerializedName("avatar") val avatar: String?,
    @field:SerializedName("avatarColor") val avatarColor: String?,
    @field:SerializedName("incomplete") val incomplete: Boolean?
)
