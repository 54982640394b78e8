package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/**
 * Data class representing detailed live session info bundled into the response
 */
data class LiveSessionDetailsResponse(

    @SerializedName("status")
    val status: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("session")
    val session: LiveSession,

    @SerializedName("attendingCount")
    val attendingCount: Int,

    @SerializedName("attending")
    val attending: Boolean

)
