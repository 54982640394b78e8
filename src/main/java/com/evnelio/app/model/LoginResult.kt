package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * The account and server token returned by email and social login.
 */
data class LoginResult(
    @field:SerializedName("token") val token: String?,
    @field:SerializedName("username") val username: String,
    @field:SerializedName("firstName") val firstName: String,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("userType") val userType: String?,
    @field:SerializedName("goalTime") val goalTime: Int?,
    @field:SerializedName("isNewUser") val isNewUser: Boolean
)
