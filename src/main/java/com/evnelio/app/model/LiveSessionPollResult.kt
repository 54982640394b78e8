/*
 * Gson model for a reply that carries one count field.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class LiveSessionPollResult(
    @field:SerializedName("count") val count: Int
)
