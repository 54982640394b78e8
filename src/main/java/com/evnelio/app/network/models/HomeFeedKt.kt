/*
 * Extensions converting parsed home feed lists into backend RelationshipActivity and Task objects.
 */
package com.evnelio.app.network.models

import com.evnelio.app.backend.RelationshipActivity
import com.evnelio.app.backend.Task

/**
 * Friends without activity data yield null entries.
 */
fun ArrayList<HomeSectionFriend>.toFriendActivities(): List<RelationshipActivity?> {
    return this.map {
        it.toFriendActivity()
    }
}

fun ArrayList<MomentPreset>.toPresets(): List<Task> {
    return this.map {
        it.toPreset()
    }
}
