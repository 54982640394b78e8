/*
 * Holds only the group code returned inside a group-creation result.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class CreatedGroup(
    @SerializedName("groupCode") val groupCode: String
)
