/*
 * Serializable record of one relationship's latest activity. It is built either directly or from a
 * server result.
 */
package com.evnelio.app.backend

import com.evnelio.app.network.Models
import java.io.Serializable
import java.util.Date

class RelationshipActivity : Serializable {

    val relationshipId: String?
    val activityMessage: String
    val isNewRelationship: Boolean

    val nickname: String?
    val lastActivityTime: Date?
    val avatarUrl: String?
    val status: String?

    constructor(relationshipId: String?, activityMessage: String, lastActivityTime: Date?, newRelationship: Boolean, nickname: String? = null, avatarUrl: String? = null, status: String? = null){
        this.relationshipId = relationshipId
        this.activityMessage = activityMessage

        this.lastActivityTime = lastActivityTime
        isNewRelationship = newRelationship

        this.avatarUrl = avatarUrl
        this.nickname = nickname
        this.status = status
    }

    companion object {

        fun fromResult(data: Models.UserActivityResultItem): RelationshipActivity{
            var date : Date? = null
            // The server time is in seconds and Date takes milliseconds, so 1500 becomes
            // 1,500,000. Zero or a negative value leaves the date null.
            val time = data.lastActivityTime * 1000

            if (time > 0) {
                date = Date(time)
            }

            // The result gives no nickname, avatar or status, so those stay null.
            return RelationshipActivity(data.relationshipId, data.mostRecentActivity, date, data.isNewRelationship)
        }
    }
}
