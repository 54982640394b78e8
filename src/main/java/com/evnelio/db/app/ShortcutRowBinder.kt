package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Placeholder order is tag, goal, theme, isStopwatch, reminderId, identifier, as in the UPDATE
 * statement.
 */
internal class ShortcutRowBinder(
    private val tag: String,
    private val goal: Int?,
    private val theme: String?,
    private val isStopwatch: Boolean,
    private val reminderId: String?,
    private val identifier: String
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, tag)
        statement.bindLong(2, goal?.toLong())
        statement.bindString(3, theme)
        // isStopwatch is stored as 1 or 0.
        statement.bindLong(4, if (isStopwatch) 1L else 0L)
        statement.bindString(5, reminderId)
        statement.bindString(6, identifier)
    }
}
