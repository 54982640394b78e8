/*
 * Reads return joined ListShortcut or Shortcut rows as Queries, writes take a whole
 * DefaultShortcut or single columns keyed by id, and lastInsertId reads back a row id.
 */
package shortcutmodel

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ShortcutQueries : Transacter {
    fun allShortcuts(): Query<ListShortcut>

    fun fullShortcut(id: String): Query<Shortcut>

    fun save(shortcut: DefaultShortcut)

    fun updatePosition(position: Int?, id: String)

    fun update(tag: String, goal: Int?, theme: String?, isStopwatch: Boolean, reminderID: String?, id: String)

    fun deleteById(id: String)

    fun deleteAll()

    fun lastInsertId(): Query<Long>
}
