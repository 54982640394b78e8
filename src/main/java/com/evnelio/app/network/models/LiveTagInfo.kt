package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/**
 * Holds a tag and the count of people on that tag
 */
data class LiveTagInfo(

    @SerializedName("tag")
    val tag: String,

    @SerializedName("count")
    val count: Int

)
