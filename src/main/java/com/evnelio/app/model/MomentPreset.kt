package com.evnelio.app.model

import serialization.JsonKey

/**
 * The JSON keys here are capitalised. Each maps to a camelCase property except RequiresPremium,
 * which keeps the key's spelling, so callers must write it that way. Every field is nullable.
 */
data class MomentPreset(
    @field:JsonKey("Action") val action: String?,
    @field:JsonKey("ActionText") val actionText: String?,
    @field:JsonKey("BackgroundColour") val backgroundColour: String?,
    @field:JsonKey("Description") val description: String?,
    @field:JsonKey("Duration") val duration: Int?,
    @field:JsonKey("GlobalLive") val globalLive: Boolean?,
    @field:JsonKey("ImageURL2x") val imageURL2x: String?,
    @field:JsonKey("ImageURL3x") val imageURL3x: String?,
    @field:JsonKey("IsLive") val isLive: Boolean?,
    @field:JsonKey("LibraryLive") val libraryLive: Boolean?,
    @field:JsonKey("LiveCount") val liveCount: Int?,
    @field:JsonKey("LiveText") val liveText: String?,
    @field:JsonKey("RequiresPremium") val RequiresPremium: Boolean?,
    @field:JsonKey("Tag") val tag: String?,
    @field:JsonKey("TagEditable") val tagEditable: Boolean?,
    @field:JsonKey("Title") val title: String?,
    @field:JsonKey("TitleColour") val titleColour: String?,
    @field:JsonKey("UserHidden") val userHidden: Boolean?
)
