/*
 * Gson model of a titled hub section whose Content array is parsed into a list of WellnessHubItem
 * entries.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WellnessHubSection(
    @SerializedName("Title")
    val title: String,
    @SerializedName("SectionType")
    val sectionType: String,
    @SerializedName("Content")
    val content: ArrayList<WellnessHubItem>

)
