package com.evnelio.app.model

import serialization.JsonKey
import java.util.ArrayList

/**
 * One activity with its comments; JsonKey names must match the payload.
 */
data class ActivityThreadResult(
    @field:JsonKey("activity") val activity: UserActivityResultItem,
    @field:JsonKey("comments") val comments: ArrayList<ActivityCommentResult>
)
