package com.evnelio.app.model

import R1.b_2

/**
 * All fields are nullable, so isNewRelationship can be null as well as true or false.
 */
data class HomeSectionFriend(
    @field:b_2("username") val username: String?,
    @field:b_2("firstName") val firstName: String?,
    @field:b_2("lastName") val lastName: String?,
    @field:b_2("relationshipId") val relationshipId: String?,
    @field:b_2("mostRecentActivity") val mostRecentActivity: String?,
    @field:b_2("lastActivityTime") val lastActivityTime: Long?,
    @field:b_2("isNewRelationship") val isNewRelationship: Boolean?,
    @field:b_2("relationshipCreatedAt") val relationshipCreatedAt: Long?,
)
