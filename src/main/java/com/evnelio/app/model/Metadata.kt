package com.evnelio.app.model

import serialization.JsonKey

/**
 * Both counts are non-null; academic level and country code may be absent.
 */
data class Metadata(
    @field:JsonKey("groupCount") val groupCount: Int,
    @field:JsonKey("friendCount") val friendCount: Int,
    @field:JsonKey("academicLevel") val academicLevel: String?,
    @field:JsonKey("countryCode") val countryCode: String?
)
