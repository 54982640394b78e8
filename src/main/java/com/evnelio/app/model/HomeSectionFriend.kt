/*
 * Carries one friend entry for a home screen section, parsed by Gson: names, relationship id,
 * latest activity and when the relationship began.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any of them may be absent.
 */
data class HomeSectionFriend(
    @field:SerializedName("username") val username: String?,
    @field:SerializedName("firstName") val firstName: String?,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("relationshipId") val relationshipId: String?,
    @field:SerializedName("mostRecentActivity") val mostRecentActivity: String?,
    @field:SerializedName("lastActivityTime") val lastActivityTime: Long?,
    @field:SerializedName("isNewRelationship") val isNewRelationship: Boolean?,
    @field:SerializedName("relationshipCreatedAt") val relationshipCreatedAt: Long?,
)
