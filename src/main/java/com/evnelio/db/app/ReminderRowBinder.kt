/*
 * Binds an optional position and a reminder id to placeholders 1 and 2.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ReminderRowBinder(
    private val position: Int?,
    private val reminderId: String
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // A null position is bound as SQL NULL instead of a number.
        statement.bindLong(1, position?.toLong())
        statement.bindString(2, reminderId)
    }
}
