/*
 * Reply to creating a group: status, an optional message, and the new group's code.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class CreateGroupResult(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("group") val group: CreatedGroup
)
