/*
 * Returns the shortcut queries' two listener lists as one list, reading them through the database
 * on every call.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

internal class SessionQueryListProvider2(
    private val database: ShortcutQueriesImpl
) : () -> List<Query<*>> {
    override fun invoke(): List<Query<*>> {
        val shortcutQueries = database.database.shortcutQueries
        // + builds a new list, so the caller gets a snapshot.
        return shortcutQueries.fullShortcutListeners + shortcutQueries.shortcutListeners
    }
}
