package com.evnelio.app.model

import serialization.JsonKey

/**
 * Area of study; category is held as a plain string, not a model.
 */
data class AreasOfStudyModel(
    @field:JsonKey("identifier") val identifier: String,
    @field:JsonKey("name") val name: String,
    @field:JsonKey("category") val category: String
)
