package com.evnelio.app.model

import serialization.Json

/**
 * Every field is nullable. The defaults (true for the follow and progress flags, 0 for goal and
 * progress) apply only when the constructor omits them. An explicit null still overrides them.
 */
data class OtherUserProfile(
    @Json("name") val name: String?,
    @Json("username") val username: String?,
    @Json("profileUsername") val profileUsername: String?,
    @Json("avatarId") val avatarId: String?,
    @Json("avatarColor") val avatarColor: String?,
    @Json("countryCode") val countryCode: String?,
    @Json("bio") val bio: String?,
    @Json("academicLevel") val academicLevel: String?,
    @Json("areasOfStudy") val areasOfStudy: ArrayList<String>?,
    @Json("showDailyProgress") val showDailyProgress: Boolean? = true,
    @Json("dailyGoal") val dailyGoal: Int? = 0,
    @Json("progressToday") val progressToday: Int? = 0,
    @Json("followingUser") val followingUser: Boolean? = true,
    @Json("followsYou") val followsYou: Boolean? = true,
    @Json("followingID") val followingID: String?,
    @Json("followerID") val followerID: String?


)
