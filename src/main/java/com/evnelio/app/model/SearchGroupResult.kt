/*
 * Gson-mapped entry for one group in a search result, read from capitalized JSON keys; the
 * trailing fields are nullable for replies that omit them.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * name and hasJoined are var, so callers can update them in place; data-class equals and hashCode
 * include them, so such a change also changes equality.
 */
data class SearchGroupResult(
    @field:SerializedName("GroupCode") val groupCode: String,
    @field:SerializedName("Name") var name: String,
    @field:SerializedName("Owner") val owner: String,
    @field:SerializedName("Start") val start: String,
    @field:SerializedName("IsClassGroup") val isClassGroup: Boolean,
    @field:SerializedName("IsFeatured") val isFeatured: Boolean,
    @field:SerializedName("HasJoined") var hasJoined: Boolean,
    @field:SerializedName("IdRequired") val idRequired: String?,
    @field:SerializedName("IsFreeClassGroup") val isFreeClassGroup: Boolean?,
    @field:SerializedName("MemberCount") val memberCount: Int?,
    @field:SerializedName("Description") val description: String?,
    @field:SerializedName("IsChallenge") val isChallenge: Boolean?
)
