package com.evnelio.app.model

import R1.b_2

/**
 * username, commentID, createdAt and both flags are non-null. createdAt is a Long here but a
 * String in ActivityDetails.
 */
data class ActivityCommentResult(
    @b_2("myActivity")
    val myActivity: Boolean,
    @b_2("myComment")
    val myComment: Boolean,
    @b_2("username")
    val username: String,
    @b_2("commentID")
    val commentID: String,
    @b_2("createdAt")
    val createdAt: Long,
    @b_2("comment")
    val comment: String?,
    @b_2("firstName")
    val firstName: String?,
    @b_2("profileUsername")
    val profileUsername: String?,
    @b_2("avatar")
    val avatar: String?,
    @b_2("avatarColor")
    val avatarColor: String?
)
