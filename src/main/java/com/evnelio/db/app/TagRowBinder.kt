/*
 * Binds a Tag's tag, colorID and identifier to placeholders 1 to 3. This follows the first three
 * columns of the activityTag table.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement
import tagmodel.Tag

private class TagRowBinder(private val row: Tag) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, row.tag)
        statement.bindString(2, row.colorID)
        statement.bindString(3, row.identifier)
    }
}
