package com.evnelio.app.model

import serialization.JsonKey
import java.util.ArrayList

/**
 * Holds areas and categories as two separate lists from one payload.
 */
data class AreasOfStudyResult(
    @field:JsonKey("areasOfStudy") val areasOfStudy: ArrayList<AreasOfStudyModel>,
    @field:JsonKey("studyCategories") val studyCategories: ArrayList<AreasOfStudyCategoryModel>
)
