/*
 * Gson model holding an optional locale and creation time, both strings.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("Locale")
    val locale: String?,
    @SerializedName("TimeCreated")
    val timeCreated: String?
)
