package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/**
 * Holds details about a message's reactions from the server
 */
data class MessageReaction(

    @SerializedName("type")
    val type: String,

    @SerializedName("count")
    var count: Int,

    @SerializedName("userList")
    val userList: ArrayList<String>,

    @SerializedName("userReacted")
    var userReacted: Boolean

)
