/*
 * Holds the profile fields sent as a JSON body, with key names fixed by Gson's SerializedName
 * annotations.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, including the incomplete flag and the areasOfStudy list.
 */
data class ProfileUploadParams(
    @SerializedName("username") val username: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("avatarName") val avatarName: String?,
    @SerializedName("avatarColor") val avatarColor: String?,
    @SerializedName("academicLevel") val academicLevel: String?,
    @SerializedName("areasOfStudy") val areasOfStudy: ArrayList<String>?,
    @SerializedName("incomplete") val incomplete: Boolean?
)
