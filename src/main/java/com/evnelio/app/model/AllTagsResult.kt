package com.evnelio.app.model

import serialization.JsonKey
import java.util.ArrayList

/**
 * Wraps the tag list held under the "tags" key of the payload.
 */
data class AllTagsResult(
    @field:JsonKey("tags") val tags: ArrayList<ActivityTagResult>
)
