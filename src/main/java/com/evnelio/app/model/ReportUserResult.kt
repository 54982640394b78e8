/*
 * Gson-mapped reply to a user report, giving the account's names, numeric user ID and string
 * report ID; only lastName is nullable.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class ReportUserResult(
    @field:SerializedName("username") val username: String,
    @field:SerializedName("firstName") val firstName: String,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("userId") val userId: Int,
    @field:SerializedName("reportId") val reportId: String
)
