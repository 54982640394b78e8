/*
 * Pairs one UserActivityResultItem with a mutable list of ActivityCommentResult entries, which
 * Gson reads from the JSON keys activity and comments.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ActivityThreadResult(
    @field:SerializedName("activity") val activity: UserActivityResultItem,
    @field:SerializedName("comments") val comments: ArrayList<ActivityCommentResult>
)
