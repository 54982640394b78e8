/*
 * Reads and writes the reminder table through the SqlDriver and maps rows into Reminder. Reads
 * register in selectAllListeners or selectOneListeners. Both writes execute their statement and
 * then notify those two lists plus the shortcut queries' fullShortcutListeners and
 * shortcutListeners, so shortcut observers re-run whenever a reminder changes. isEnabled is stored
 * as 1 or 0, and daysOfWeek is stored as a nullable integer widened to Long.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import shortcutmodel.Reminder
import shortcutmodel.ReminderQueries

class ReminderQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ReminderQueries {
  internal val selectAllListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val selectOneListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Column order follows the table: timeOfDay, daysOfWeek, isEnabled, identifier, shortcutID. A
   * null isEnabled or identifier throws. isEnabled is true only when the stored value is exactly 1.
   */
  override fun selectAll(): Query<Reminder> = Query(1371604472, selectAllListeners, driver, "Reminder.sq", "selectAll",
      "SELECT * FROM reminder") { cursor ->
    Reminder(
      cursor.getString(0),
      cursor.getLong(1)?.toInt(),
      cursor.getLong(2)!! == 1L,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  /**
   * Uses the same mapper as selectAll; LIMIT 1 yields at most one Reminder.
   */
  override fun selectOne(identifier: String): Query<Reminder> = ReminderSelectOneQuery(identifier) { cursor ->
    Reminder(
      cursor.getString(0),
      cursor.getLong(1)?.toInt(),
      cursor.getLong(2)!! == 1L,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  /**
   * Bind order follows the table columns, matching the mapper's indexes 0 to 4. REPLACE removes
   * any row that conflicts on a unique constraint before inserting.
   */
  override fun insertOrReplace(reminder: Reminder): Unit {
    driver.execute(1606341432, """REPLACE INTO reminder VALUES (?, ?, ?, ?, ?)""", 5) {
          bindString(1, reminder.timeOfDay)
          // A null daysOfWeek binds SQL NULL, and selectAll reads it back as null.
          bindLong(2, reminder.daysOfWeek?.toLong())
          // Writes 1 or 0, which the mapper's == 1L check turns back into the same Boolean.
          bindLong(3, if (reminder.isEnabled) 1L else 0L)
          bindString(4, reminder.identifier)
          bindString(5, reminder.shortcutID)
        }
    notifyQueries(1606341432, {database.shortcutQueries.fullShortcutListeners + database.shortcutQueries.shortcutListeners + database.reminderQueries.selectAllListeners + database.reminderQueries.selectOneListeners})
  }

  /**
   * Changes only isEnabled; an unknown identifier updates no rows, but listeners are still
   * notified.
   */
  override fun updateEnabled(isEnabled: Boolean, identifier: String): Unit {
    driver.execute(1719926995, """UPDATE reminder SET isEnabled = ? WHERE identifier = ?""", 2) {
          bindLong(1, if (isEnabled) 1L else 0L)
          bindString(2, identifier)
        }
    notifyQueries(1719926995, {database.shortcutQueries.fullShortcutListeners + database.shortcutQueries.shortcutListeners + database.reminderQueries.selectAllListeners + database.reminderQueries.selectOneListeners})
  }

  private inner class ReminderSelectOneQuery<out T : Any>(
    private val identifier: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOneListeners, mapper) {
    /**
     * Binds the identifier on every execute, so a re-run after notification reads the same
     * reminder.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1371617981, """SELECT * FROM reminder WHERE identifier = ? LIMIT 1""",
        1) {
      bindString(1, identifier)
    }

    override fun toString(): String = "Reminder.sq:selectOne"
  }
}
