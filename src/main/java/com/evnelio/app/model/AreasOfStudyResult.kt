/*
 * Holds two separate mutable lists, areas of study and study categories; this class does not link
 * an area's category string to any category entry.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AreasOfStudyResult(
    @field:SerializedName("areasOfStudy") val areasOfStudy: ArrayList<AreasOfStudyModel>,
    @field:SerializedName("studyCategories") val studyCategories: ArrayList<AreasOfStudyCategoryModel>
)
