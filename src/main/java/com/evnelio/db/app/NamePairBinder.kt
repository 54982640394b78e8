/*
 * Binds a Category's identifier and name to a prepared statement's first and second placeholders,
 * in that order.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement
import studymodel.Category

internal class NamePairBinder(
    val pair: Category
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, pair.identifier)
        statement.bindString(2, pair.name)
    }
}
