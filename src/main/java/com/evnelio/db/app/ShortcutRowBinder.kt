package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Placeholder order is identifier, goal, tag, isHidden, theme, reminderId, not the table's column
 * order.
 */
private class ShortcutRowBinder(
    private val identifier: String,
    private val goal: Int?,
    private val tag: String,
    private val isHidden: Boolean,
    private val theme: String?,
    private val reminderId: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, identifier)
        statement.bindLong(2, goal?.toLong())
        statement.bindString(3, tag)
        // isHidden is stored as 1 or 0.
        statement.bindLong(4, if (isHidden) 1L else 0L)
        statement.bindString(5, theme)
        statement.bindString(6, reminderId)
    }
}
