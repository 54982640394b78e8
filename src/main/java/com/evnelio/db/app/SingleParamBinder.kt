/*
 * Binds a GetTitleQuery's identifier to placeholder 1 of its statement.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SingleParamBinder(
    private val param: AreasOfStudyQueries.GetTitleQuery<Any>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, param.identifier)
    }
}
