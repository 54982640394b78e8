package com.evnelio.app.model

import R1.b_2

/**
 * name and hasJoined are vars and so can be changed in place. They still take part in equals and
 * hashCode, so changing one while the object sits in a hashed collection breaks lookups.
 */
data class SearchGroupResult(
    @field:b_2("GroupCode") val groupCode: String,
    @field:b_2("Name") var name: String,
    @field:b_2("Owner") val owner: String,
    @field:b_2("Start") val start: String,
    @field:b_2("IsClassGroup") val isClassGroup: Boolean,
    @field:b_2("IsFeatured") val isFeatured: Boolean,
    @field:b_2("HasJoined") var hasJoined: Boolean,
    @field:b_2("IdRequired") val idRequired: String?,
    @field:b_2("IsFreeClassGroup") val isFreeClassGroup: Boolean?,
    @field:b_2("MemberCount") val memberCount: Int?,
    @field:b_2("Description") val description: String?,
    @field:b_2("IsChallenge") val isChallenge: Boolean?
)
