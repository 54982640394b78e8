package com.evnelio.app.model

import R1.b_2

/**
 * sessionTag is the only var. Because it is a data class property, it feeds equals and hashCode,
 * so reassigning it changes the hash of an instance already stored in a hash-based set or map.
 */
data class UserActivityResultItem(
    @b_2("myActivity") val myActivity: Boolean,
    @b_2("username") val username: String?,
    @b_2("createdAt") val createdAt: String?,
    @b_2("activityId") val activityId: String,
    @b_2("sessionStart") val sessionStart: Long,
    @b_2("sessionEnd") val sessionEnd: Long,
    @b_2("sessionTag") var sessionTag: String?,
    @b_2("tagID") val tagID: String?,
    @b_2("tagTheme") val tagTheme: String?,
    @b_2("sessionDuration") val sessionDuration: Int,
    @b_2("activityType") val activityType: Int?,
    @b_2("numBreaks") val numBreaks: Int?,
    @b_2("breakDuration") val breakDuration: Int?,
    @b_2("note") val note: String?,
    @b_2("defaultNote") val defaultNote: String?,
    @b_2("firstName") val firstName: String?,
    @b_2("profileUsername") val profileUsername: String?,
    @b_2("avatar") val avatar: String?,
    @b_2("avatarColor") val avatarColor: String?,
    @b_2("relationshipID") val relationshipID: String?,
    @b_2("isPrivate") val isPrivate: Boolean,
    @b_2("youLiked") val youLiked: Boolean,
    @b_2("likeCount") val likeCount: Int,
    @b_2("commentCount") val commentCount: Int,
)
