/*
 * A single-field body that carries a username, which Gson serializes under the key username.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class BlockUserParams(
    @field:SerializedName("username") val username: String
)
