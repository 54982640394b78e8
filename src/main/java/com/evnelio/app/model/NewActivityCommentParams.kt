/*
 * Gson maps these two required strings to the keys activityID and comment.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class NewActivityCommentParams(
    @field:SerializedName("activityID") val activityID: String,
    @field:SerializedName("comment") val comment: String,
)
