/*
 * Maps a titled, optionally featured section of community groups through Gson.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * groups may be null, not just empty.
 */
data class CommunityGroupSection(
    @SerializedName("sectionHeader") val sectionHeader: String,
    @SerializedName("featured") val featured: Boolean,
    @SerializedName("groups") val groups: ArrayList<CommunityGroupResult>?,
)
