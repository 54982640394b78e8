/*
 * Passes column 0, which may be null, to a mapper and returns the mapper's result untyped.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

private class StringMappingAdapter(
    private val mapper: (String?) -> Any
) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any {
        return mapper.invoke(cursor.getString(0))
    }
}
