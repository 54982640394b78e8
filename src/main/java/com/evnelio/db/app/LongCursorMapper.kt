/*
 * Reads column 0 as a Long. A NULL there throws at !!.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

private object LongCursorMapper : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor): Long {
        return cursor.getLong(0)!!
    }
}
