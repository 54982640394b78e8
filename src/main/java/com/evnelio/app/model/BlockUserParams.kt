package com.evnelio.app.model

import serialization.JsonKey

/**
 * Request body naming the user to block, sent under key "username".
 */
data class BlockUserParams(
    @field:JsonKey("username") val username: String
)
