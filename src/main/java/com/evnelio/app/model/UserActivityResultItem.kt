/*
 * Holds one activity session record decoded from JSON. Each property is bound to its JSON key
 * through Gson's @SerializedName, so a Kotlin property can be renamed without changing the key it
 * reads or writes.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * sessionTag is the only property declared var, so it alone can be reassigned on an existing
 * instance. Every other field is fixed at construction and needs copy() to change. The generated
 * equals and hashCode include sessionTag, so reassigning it changes both.
 */
data class UserActivityResultItem(
    @SerializedName("myActivity") val myActivity: Boolean,
    @SerializedName("username") val username: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("activityId") val activityId: String,
    @SerializedName("sessionStart") val sessionStart: Long,
    @SerializedName("sessionEnd") val sessionEnd: Long,
    @SerializedName("sessionTag") var sessionTag: String?,
    @SerializedName("tagID") val tagID: String?,
    @SerializedName("tagTheme") val tagTheme: String?,
    @SerializedName("sessionDuration") val sessionDuration: Int,
    @SerializedName("activityType") val activityType: Int?,
    @SerializedName("numBreaks") val numBreaks: Int?,
    @SerializedName("breakDuration") val breakDuration: Int?,
    @SerializedName("note") val note: String?,
    @SerializedName("defaultNote") val defaultNote: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("profileUsername") val profileUsername: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("avatarColor") val avatarColor: String?,
    @SerializedName("relationshipID") val relationshipID: String?,
    @SerializedName("isPrivate") val isPrivate: Boolean,
    @SerializedName("youLiked") val youLiked: Boolean,
    @SerializedName("likeCount") val likeCount: Int,
    @SerializedName("commentCount") val commentCount: Int,
)
