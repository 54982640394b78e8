/*
 * Reminders are read all at once or by identifier as Queries; insertOrReplace writes a whole row,
 * and updateEnabled takes only the flag and the identifier.
 */
package shortcutmodel

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ReminderQueries : Transacter {
    fun selectAll(): Query<Reminder>

    fun selectOne(identifier: String): Query<Reminder>

    fun insertOrReplace(reminder: Reminder)

    fun updateEnabled(isEnabled: Boolean, identifier: String)
}
