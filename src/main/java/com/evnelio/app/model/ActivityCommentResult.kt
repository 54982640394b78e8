/*
 * Gson model of one comment entry, each property mapped to its JSON key.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson does not check Kotlin nullability, so a missing username or commentID leaves null in a
 * non-null field; createdAt is a Long.
 */
data class ActivityCommentResult(
    @SerializedName("myActivity")
    val myActivity: Boolean,
    @SerializedName("myComment")
    val myComment: Boolean,
    @SerializedName("username")
    val username: String,
    @SerializedName("commentID")
    val commentID: String,
    @SerializedName("createdAt")
    val createdAt: Long,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("profileUsername")
    val profileUsername: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("avatarColor")
    val avatarColor: String?
)
