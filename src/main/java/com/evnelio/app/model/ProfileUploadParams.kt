package com.evnelio.app.model

import R1.b_2

/**
 * Every field is nullable, so a partial profile can be built with unset fields left null.
 */
data class ProfileUploadParams(
    @b_2("username") val username: String?,
    @b_2("countryCode") val countryCode: String?,
    @b_2("avatarName") val avatarName: String?,
    @b_2("avatarColor") val avatarColor: String?,
    @b_2("academicLevel") val academicLevel: String?,
    @b_2("areasOfStudy") val areasOfStudy: ArrayList<String>?,
    @b_2("incomplete") val incomplete: Boolean?
)
