/*
 * Gson body naming a reported user, a numeric reason and an optional comment ID.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class ReportUserParams(
    @field:SerializedName("username") val username: String,
    @field:SerializedName("reason") val reason: Int,
    @field:SerializedName("commentID") val commentID: String?
)
