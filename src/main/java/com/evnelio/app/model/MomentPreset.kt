/*
 * Describes a preset read from JSON whose keys are capitalised, such as Title or ImageURL3x, with
 * each key mapped to a camelCase property through its SerializedName annotation.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches only the quoted key strings, so renaming a property leaves parsing unchanged but
 * editing a key does not; RequiresPremium keeps its capitalised name, and every field may be null.
 */
data class MomentPreset(
    @field:SerializedName("Action") val action: String?,
    @field:SerializedName("ActionText") val actionText: String?,
    @field:SerializedName("BackgroundColour") val backgroundColour: String?,
    @field:SerializedName("Description") val description: String?,
    @field:SerializedName("Duration") val duration: Int?,
    @field:SerializedName("GlobalLive") val globalLive: Boolean?,
    @field:SerializedName("ImageURL2x") val imageURL2x: String?,
    @field:SerializedName("ImageURL3x") val imageURL3x: String?,
    @field:SerializedName("IsLive") val isLive: Boolean?,
    @field:SerializedName("LibraryLive") val libraryLive: Boolean?,
    @field:SerializedName("LiveCount") val liveCount: Int?,
    @field:SerializedName("LiveText") val liveText: String?,
    @field:SerializedName("RequiresPremium") val RequiresPremium: Boolean?,
    @field:SerializedName("Tag") val tag: String?,
    @field:SerializedName("TagEditable") val tagEditable: Boolean?,
    @field:SerializedName("Title") val title: String?,
    @field:SerializedName("TitleColour") val titleColour: String?,
    @field:SerializedName("UserHidden") val userHidden: Boolean?
)
