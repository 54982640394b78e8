/*
 * Holds group and friend counts, academic level and country code, read from JSON under the quoted
 * key names.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class Metadata(
    @field:SerializedName("groupCount") val groupCount: Int,
    @field:SerializedName("friendCount") val friendCount: Int,
    @field:SerializedName("academicLevel") val academicLevel: String?,
    @field:SerializedName("countryCode") val countryCode: String?
)
