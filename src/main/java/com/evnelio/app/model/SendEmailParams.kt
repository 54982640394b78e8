/*
 * Gson email request; EpochTime defaults to whole seconds at construction, e.g. 12,999 ms / 1000
 * gives 12.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class SendEmailParams(
    @field:SerializedName("Email") val email: String,
    @field:SerializedName("EpochTime") val epoch: Long = System.currentTimeMillis() / 1000,
    @field:SerializedName("OS") val os: String = "Android",
    @field:SerializedName("ID") val id: String
)
