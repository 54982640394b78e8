package com.evnelio.app.model

import serialization.JsonKey

/**
 * Every field is nullable, so a partial profile can still be represented. The JSON keys "username"
 * and "profileUsername" map to two separate properties.
 */
data class MiniProfile(
    @field:JsonKey("academicLevel") val academicLevel: String?,
    @field:JsonKey("academicKeywords") val academicKeywords: ArrayList<String>?,
    @field:JsonKey("name") val name: String?,
    @field:JsonKey("username") val username: String?,
    @field:JsonKey("profileUsername") val profileUsername: String?,
    @field:JsonKey("dailyGoal") val dailyGoal: Int?,
    @field:JsonKey("progressToday") val progressToday: Int?,
    @field:JsonKey("showDailyProgress") val showDailyProgress: Boolean?,
    @field:JsonKey("countryCode") val countryCode: String?,
    @field:JsonKey("avatar") val avatar: String?,
    @field:JsonKey("avatarColor") val avatarColor: String?,
    @field:JsonKey("incomplete") val incomplete: Boolean?
)
