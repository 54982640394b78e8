/*
 * Gson model for a friend entry in a home section, which can be turned into a backend
 * RelationshipActivity.
 */
package com.evnelio.app.network.models

import com.evnelio.app.backend.RelationshipActivity
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HomeSectionFriend(
        @SerializedName("username") val username: String?,
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("relationshipId") val relationshipId: String?,
        @SerializedName("mostRecentActivity") val mostRecentActivity: String?,
        @SerializedName("lastActivityTime") val lastActivityTime: Long?,
        @SerializedName("isNewRelationship") val isNewRelationship: Boolean?,
        @SerializedName("relationshipCreatedAt") val relationshipCreatedAt: Long?
) {
    fun toFriendActivity(): RelationshipActivity? {
        // Returns null when the activity time or text is missing. lastActivityTime is read as
        // seconds and scaled to milliseconds for Date, so 90 becomes 90000. A missing
        // isNewRelationship counts as true.
        return if (lastActivityTime == null || mostRecentActivity == null) null else RelationshipActivity(
                relationshipId,
                mostRecentActivity,
                Date(lastActivityTime * 1000),
                isNewRelationship ?: true,
                username,
                firstName,
                lastName
        )
    }
}
