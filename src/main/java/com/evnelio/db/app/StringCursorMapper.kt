/*
 * Reads column 0 as a String. A NULL there throws at !!.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

private object StringCursorMapper : (SqlCursor) -> String {
    override fun invoke(cursor: SqlCursor): String {
        return cursor.getString(0)!!
    }
}
