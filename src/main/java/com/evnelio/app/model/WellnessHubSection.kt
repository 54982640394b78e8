package com.evnelio.app.model

import R1.b_2

import java.util.ArrayList

/**
 * Items sit in a mutable ArrayList and keep their list order.
 */
data class WellnessHubSection(
    @b_2("Title")
    val title: String,
    @b_2("SectionType")
    val sectionType: String,
    @b_2("Content")
    val content: ArrayList<WellnessHubItem>

)
