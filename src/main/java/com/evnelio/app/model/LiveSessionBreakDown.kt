/*
 * Gson model for a reply that carries one total count.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class LiveSessionBreakDown(
    @field:SerializedName("totalCount") val totalCount: Int
)
