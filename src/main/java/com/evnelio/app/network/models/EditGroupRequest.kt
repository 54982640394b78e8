/*
 * Group edit body; every field is nullable, and Gson by default leaves null fields out of the
 * JSON.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class EditGroupRequest(
    @SerializedName("groupCode") val groupCode: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("goal") val goal: Int?
)
