package com.evnelio.app.data

import io.realm.RealmObject
import java.util.Date

/**
 * A block stored in Realm: the blocking user has blocked the blocked user; its id is the server's
 * block id.
 */
open class Log2 : RealmObject() {
    var blockId: String? = null
    var blocked: Category2? = null
    var blocker: Category2? = null
    var blockTime: Date? = null

    fun setBlockedUser(user: Category2?) {
        blocked = user
    }

    fun setBlockingUser(user: Category2?) {
        blocker = user
    }

    fun updateTitle(blockId: String?) {
        this.blockId = blockId
    }

    fun updateDate(blockTime: Date?) {
        this.blockTime = blockTime
    }
}
