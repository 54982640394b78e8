/*
 * Holds one community group as Gson decodes it from JSON. It carries the group's identity, text
 * and counts, the owner's profile, room settings and goals, flags about the viewing user, and an
 * optional list of members.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class FullCommunityGroupResult(
    @SerializedName("groupCode")
    val groupCode: String,
    @SerializedName("groupType")
    val groupType: String?,
    @SerializedName("targetUserType")
    val targetUserType: String?,
    @SerializedName("academicKeywords")
    val academicKeywords: ArrayList<String>,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("memberCount")
    val memberCount: Int,
    @SerializedName("liveRoomCount")
    val liveRoomCount: Int,
    @SerializedName("ownerUsername")
    val ownerUsername: String,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("ownerAvatar")
    val ownerAvatar: String?,
    @SerializedName("ownerAvatarColor")
    val ownerAvatarColor: String?,
    @SerializedName("groupGoal")
    val groupGoal: Int,
    @SerializedName("roomTag")
    val roomTag: String?,
    @SerializedName("roomGoal")
    val roomGoal: Int,
    @SerializedName("roomIsStopwatch")
    val roomIsStopwatch: Boolean,
    @SerializedName("isOwner")
    val isOwner: Boolean,
    @SerializedName("isMember")
    val isMember: Boolean,
    @SerializedName("isInLeaderboard")
    val isInLeaderboard: Boolean,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("groupMembers")
    val groupMembers: ArrayList<CommunityMemberResult>?,
)
