/*
 * Describes a blocked user returned under Gson-mapped keys; lastName is the only nullable
 * property.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key blockId into the property reportId, so Kotlin code must use the name
 * reportId for that value.
 */
data class BlockUserResult(
    @field:SerializedName("username") val username: String,
    @field:SerializedName("firstName") val firstName: String,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("userId") val userId: Int,
    @field:SerializedName("blockId") val reportId: String
)
