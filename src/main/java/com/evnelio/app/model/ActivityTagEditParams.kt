package com.evnelio.app.model

import R1.b_2

/**
 * tagID is required. newTag and newColorID may each be null independently.
 */
data class ActivityTagEditParams(
    @b_2("tagID")
    val tagID: String,
    @b_2("newTag")
    val newTag: String?,
    @b_2("newColorID")
    val newColorID: String?
)
