/*
 * Carries a user's profile fields, read from or written to JSON under the keys named in each
 * @SerializedName.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * showDailyProgress defaults to true when a Kotlin caller omits it. incomplete has no default, so
 * it must always be passed, even as null.
 */
data class UserProfile(
    @SerializedName("name") val name: String?,
    @SerializedName("profileUsername") val profileUsername: String?,
    @SerializedName("avatarId") val avatarId: String?,
    @SerializedName("avatarColor") val avatarColor: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("academicLevel") val academicLevel: String?,
    @SerializedName("areasOfStudy") val areasOfStudy: java.util.ArrayList<String>?,
    @SerializedName("showDailyProgress") val showDailyProgress: Boolean = true,
    @SerializedName("incomplete") val incomplete: Boolean?,
)
