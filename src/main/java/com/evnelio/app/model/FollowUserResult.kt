/*
 * Gson maps a follow result into this record: the username, names and the new relationship id,
 * with lastName allowed to be null.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class FollowUserResult(@SerializedName("username") val username: String, @SerializedName("firstName") val firstName: String, @SerializedName("lastName") val lastName: String?, @SerializedName("relationshipId") val relationshipId: String)
