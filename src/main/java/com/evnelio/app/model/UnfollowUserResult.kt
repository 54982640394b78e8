/*
 * Gson response model that identifies a user by username, first and last name, and an integer
 * userId; only lastName is nullable.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class UnfollowUserResult(@SerializedName("username") val username: String,
                     @SerializedName("firstName") val firstName: String,
                     @SerializedName("lastName") val lastName: String?,
                     @SerializedName("userId") val userId: Int)
