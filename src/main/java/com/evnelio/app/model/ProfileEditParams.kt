/*
 * Collects optional profile fields for an edit request; each defaults to null, so callers name
 * only the fields they change.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * With Gson's default settings, null fields are left out when serialized, so unset fields never
 * reach the JSON.
 */
data class ProfileEditParams(
    @SerializedName("profileUsername")
    val profileUsername: String? = null,

    @SerializedName("countryCode")
    val countryCode: String? = null,

    @SerializedName("avatarId")
    val avatarId: String? = null,

    @SerializedName("avatarColor")
    val avatarColor: String? = null,

    @SerializedName("bio")
    val bio: String? = null,

    @SerializedName("academicLevel")
    val academicLevel: String? = null,

    @SerializedName("areasOfStudy")
    val areasOfStudy: ArrayList<String>? = null,
    
    @SerializedName("showDailyProgress")
    val showDailyProgress: Boolean? = null
)
