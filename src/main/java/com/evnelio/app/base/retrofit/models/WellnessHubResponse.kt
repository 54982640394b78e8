/*
 * Holds one hub section: its title, a type string and the list of Content items it carries.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

data class WellnessHubResponse(
    @SerializedName("Title") val title: String,
    @SerializedName("SectionType") val sectionType: String,
    @SerializedName("Content") val content: ArrayList<Content>,
)
