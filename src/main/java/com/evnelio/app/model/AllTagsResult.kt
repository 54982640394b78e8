/*
 * Wraps a mutable list of ActivityTagResult entries that Gson reads from the JSON key tags.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AllTagsResult(
    @field:SerializedName("tags") val tags: ArrayList<ActivityTagResult>
)
