/*
 * Maps one community member's JSON record through Gson; username and firstName are non-null, while
 * profileUsername and both avatar fields may be null.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class CommunityMemberResult(
    @SerializedName("username") val username: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("profileUsername") val profileUsername: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("avatarColor") val avatarColor: String?,
)
