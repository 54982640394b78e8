package com.evnelio.app.data

import io.realm.RealmObject
import java.util.Date

/**
 * A follow relationship stored in Realm: the source user follows the target user. Its id is the
 * server's relationship id, the note the reverse relationship's id.
 */
open class Schedule : RealmObject() {
    var relationshipId: String? = null
    var sourceUser: Category2? = null
    var targetUser: Category2? = null
    var reverseRelationshipId: String? = null
    var createdAt: Date? = null

    fun updateSourceUser(user: Category2?) {
        sourceUser = user
    }

    fun updateTargetUser(user: Category2?) {
        targetUser = user
    }

    fun updateTitle(relationshipId: String?) {
        this.relationshipId = relationshipId
    }

    fun updateNote(reverseRelationshipId: String?) {
        this.reverseRelationshipId = reverseRelationshipId
    }

    fun updateDate(createdAt: Date?) {
        this.createdAt = createdAt
    }
}
