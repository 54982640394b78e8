/*
 * Binds a FullShortcutQuery's id to the first placeholder, reading it each time the query
 * executes.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ShortcutIdBinder(
    val query: ShortcutQueriesImpl.FullShortcutQuery<*>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        val id = query.id
        statement.bindString(1, id)
    }
}
