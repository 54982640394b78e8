package com.evnelio.app.model

import json.JsonName

import java.util.ArrayList

/**
 * Every field defaults to null, so a caller can set only the fields being edited and leave the
 * rest unset.
 */
data class ProfileEditParams(
    @JsonName("profileUsername")
    val profileUsername: String? = null,

    @JsonName("countryCode")
    val countryCode: String? = null,

    @JsonName("avatarId")
    val avatarId: String? = null,

    @JsonName("avatarColor")
    val avatarColor: String? = null,

    @JsonName("bio")
    val bio: String? = null,

    @JsonName("academicLevel")
    val academicLevel: String? = null,

    @JsonName("areasOfStudy")
    val areasOfStudy: ArrayList<String>? = null,
    
    @JsonName("showDailyProgress")
    val showDailyProgress: Boolean? = null
)
