/*
 * Binds a GetIdQuery's name and category to placeholders 1 and 2, in that order.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ParamPairBinder(
    private val params: AreasOfStudyQueries.GetIdQuery<Any>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Placeholder indexes start at 1, not 0.
        statement.bindString(1, params.name)
        statement.bindString(2, params.category)
    }
}
