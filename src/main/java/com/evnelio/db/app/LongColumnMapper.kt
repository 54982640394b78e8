/*
 * Reads column 0 of a row as a Long; NULL there throws.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

internal object LongColumnMapper : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
