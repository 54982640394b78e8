/*
 * Holds identifier, name and category strings; category is a plain String, not an
 * AreasOfStudyCategoryModel.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class AreasOfStudyModel(
    @field:SerializedName("identifier") val identifier: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("category") val category: String
)
