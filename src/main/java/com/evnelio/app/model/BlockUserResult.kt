package com.evnelio.app.model

import serialization.JsonKey

/**
 * JSON key "blockId" fills the property named reportId; lastName may be null.
 */
data class BlockUserResult(
    @field:JsonKey("username") val username: String,
    @field:JsonKey("firstName") val firstName: String,
    @field:JsonKey("lastName") val lastName: String?,
    @field:JsonKey("userId") val userId: Int,
    @field:JsonKey("blockId") val reportId: String
)
