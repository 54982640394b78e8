package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * One person in a live room or library session.
 */
data class LiveSessionProfile(
    @field:SerializedName("username") val username: String,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("avatar") val avatar: String?,
    @field:SerializedName("avatarColor") val avatarColor: String?,
    @field:SerializedName("onBreak") val onBreak: Boolean
)
