/*
 * Binds a GetStudyCategoryQuery's identifier to placeholder 1 of its statement.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SingleIdBinder(
    private val param: AreasOfStudyQueries.GetStudyCategoryQuery<Any>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, param.identifier)
    }
}
