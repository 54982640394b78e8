/*
 * Binds all eight shortcut columns from a DefaultShortcut to placeholders 1 to 8, in the same
 * order as the shortcut table's columns.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement
import shortcutmodel.DefaultShortcut

internal class SessionRowBinder(private val row: DefaultShortcut) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, row.tag)
        // A null goal or position is bound as SQL NULL.
        statement.bindLong(2, row.goal?.toLong())
        statement.bindString(3, row.theme)
        statement.bindLong(4, row.position?.toLong())
        // Booleans are stored as 1 or 0 in the INTEGER flag columns.
        statement.bindLong(5, if (row.isHidden) 1L else 0L)
        statement.bindLong(6, if (row.isStopwatch) 1L else 0L)
        statement.bindString(7, row.identifier)
        statement.bindString(8, row.reminderID)
    }
}
