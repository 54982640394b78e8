package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/** One group as the community details route gives it (GetCommunityDetails). */
data class GroupResponse(
    @SerializedName("groupCode") val groupCode: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("memberCount") val memberCount: Int,
    @SerializedName("ownerName") val ownerName: String?,
    @SerializedName("isOwner") val isOwner: Boolean,
    @SerializedName("isMember") val isMember: Boolean
)
