/*
 * Maps one row of the shortcut-with-reminder select to a value by reading its eleven columns by
 * position and passing them, in order, to the given factory.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

internal class AllShortcutsMapper<T : Any>(
    val factory: (String, Int?, String?, Int?, Boolean, Boolean, String, String?, Boolean?, Int?, String?) -> T
) : (SqlCursor) -> T {
    /**
     * Nulls in columns 0, 4, 5 or 6 make the !! throw; only a stored 1 reads as true, so a stored
     * 2 reads as false.
     */
    override fun invoke(cursor: SqlCursor): T {
        // Boolean columns are stored as 0/1 integers
        return factory(
            cursor.getString(0)!!,
            cursor.getLong(1)?.toInt(),
            cursor.getString(2),
            cursor.getLong(3)?.toInt(),
            cursor.getLong(4)!! == 1L,
            cursor.getLong(5)!! == 1L,
            cursor.getString(6)!!,
            cursor.getString(7),
            cursor.getLong(8)?.let { it == 1L },
            cursor.getLong(9)?.toInt(),
            cursor.getString(10)
        )
    }
}
