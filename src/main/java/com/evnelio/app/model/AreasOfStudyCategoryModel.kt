/*
 * Holds an identifier and a name, which Gson maps from the JSON keys of the same names.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class AreasOfStudyCategoryModel(
    @field:SerializedName("identifier") val identifier: String,
    @field:SerializedName("name") val name: String
)
