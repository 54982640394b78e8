/*
 * Gson model for another user's public profile, read from JSON through @SerializedName keys. It
 * holds the user's identity, study details, daily progress and the follow relationship in both
 * directions.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * The class has no no-arg constructor, so Gson builds it without running one. The defaults of true
 * and 0 therefore apply only when Kotlin code calls the constructor, and missing JSON keys
 * deserialize as null.
 */
data class OtherUserProfile(
    @SerializedName("name") val name: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("profileUsername") val profileUsername: String?,
    @SerializedName("avatarId") val avatarId: String?,
    @SerializedName("avatarColor") val avatarColor: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("academicLevel") val academicLevel: String?,
    @SerializedName("areasOfStudy") val areasOfStudy: ArrayList<String>?,
    @SerializedName("showDailyProgress") val showDailyProgress: Boolean? = true,
    @SerializedName("dailyGoal") val dailyGoal: Int? = 0,
    @SerializedName("progressToday") val progressToday: Int? = 0,
    @SerializedName("followingUser") val followingUser: Boolean? = true,
    @SerializedName("followsYou") val followsYou: Boolean? = true,
    @SerializedName("followingID") val followingID: String?,
    @SerializedName("followerID") val followerID: String?


)
