/*
 * Reads the first two columns of a row as non-null strings and hands them to the given two-string
 * function.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

internal class TwoStringMapper(
    val mapper: (String, String) -> Any
) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any {
        val string = cursor.getString(0)!!
        val otherString = cursor.getString(1)!!
        return mapper(string, otherString)
    }
}
