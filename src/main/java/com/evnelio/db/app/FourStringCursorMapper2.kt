/*
 * Builds an object from the first four string columns of a cursor row, using a creator function.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

private class FourStringCursorMapper2(
    private val creator: (String, String, String?, String?) -> Any
) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any {
        // A NULL in column 0 or 1 throws at !!, while columns 2 and 3 may be null.
        return creator.invoke(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3)
        )
    }
}
