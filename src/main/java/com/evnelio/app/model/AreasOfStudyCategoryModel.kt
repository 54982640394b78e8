package com.evnelio.app.model

import serialization.JsonKey

/**
 * Study category entry; identifier and name are both non-null strings.
 */
data class AreasOfStudyCategoryModel(
    @field:JsonKey("identifier") val identifier: String,
    @field:JsonKey("name") val name: String
)
