package com.evnelio.app.model

import R1.b_2

/**
 * Constructor calls that omit showDailyProgress get true. incomplete is nullable, so null stays
 * distinct from false.
 */
data class UserProfile(
    @b_2("name") val name: String?,
    @b_2("profileUsername") val profileUsername: String?,
    @b_2("avatarId") val avatarId: String?,
    @b_2("avatarColor") val avatarColor: String?,
    @b_2("countryCode") val countryCode: String?,
    @b_2("bio") val bio: String?,
    @b_2("academicLevel") val academicLevel: String?,
    @b_2("areasOfStudy") val areasOfStudy: java.util.ArrayList<String>?,
    @b_2("showDailyProgress") val showDailyProgress: Boolean = true,
    @b_2("incomplete") val incomplete: Boolean?,
)
