/*
 * Reads and writes shortcuts and their optional reminders through a SQLDelight driver.
 * allShortcuts registers in shortcutListeners, fullShortcut in fullShortcutListeners and
 * lastInsertId in lastInsertIdListeners. Each write runs its statement with driver.execute, then
 * calls notifyQueries with a provider naming the listener queries to re-run. Both shortcut selects
 * return the same eleven columns in the order AllShortcutsMapper reads them.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import shortcutmodel.DefaultShortcut
import shortcutmodel.ListShortcut
import shortcutmodel.Shortcut
import shortcutmodel.ShortcutQueries

class ShortcutQueriesImpl(
    val database: AppDatabase,
    val driver: SqlDriver
) : ShortcutQueries, TransacterImpl(driver) {
    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while another thread iterates over
     * a snapshot.
     */
    val shortcutListeners = CopyOnWriteArrayList<Query<*>>()

    val fullShortcutListeners = CopyOnWriteArrayList<Query<*>>()

    val lastInsertIdListeners = CopyOnWriteArrayList<Query<*>>()

    override fun allShortcuts(): Query<ListShortcut> {
        // The ListShortcut constructor acts as the factory, so it must accept the eleven mapped
        // values in order.
        val mapper = AllShortcutsMapper(::ListShortcut)

        // The LEFT JOIN keeps shortcuts without a reminder, yielding null reminder columns that
        // the mapper passes through.
        return Query(516986957, shortcutListeners, driver, "Shortcut.sq", "allShortcuts", "SELECT shortcut.tag,\n       shortcut.goal,\n       shortcut.theme,\n       shortcut.position,\n       shortcut.isHidden,\n       shortcut.isStopwatch,\n       shortcut.identifier AS shortcutID,\n       reminder.identifier AS reminderID,\n       reminder.isEnabled AS reminderEnabled,\n       reminder.daysOfWeek,\n       reminder.timeOfDay\n        FROM shortcut LEFT JOIN reminder ON shortcut.reminderID = reminder.identifier", mapper)
    }

    override fun fullShortcut(id: String): Query<Shortcut> {
        return FullShortcutQuery(id, AllShortcutsMapper(ShortcutFactory))
    }

    override fun save(shortcut: DefaultShortcut) {
        // REPLACE deletes any row with a clashing key before inserting, so saving an existing
        // identifier overwrites the whole row; 8 must equal the placeholder count.
        driver.execute(-1134215712, "REPLACE INTO shortcut VALUES (?, ?, ?, ?, ?, ?, ?, ?)", 8, SessionRowBinder(shortcut))
        notifyQueries(
            -1134215712,
            SessionQueryListProvider(this)
        )
    }

    override fun updatePosition(position: Int?, id: String) {
        driver.execute(
            799519033,
            "UPDATE shortcut SET position = ? WHERE identifier = ?",
            2,
            ReminderRowBinder(position, id)
        )
        notifyQueries(
            799519033,
            ShortcutQueryListProvider(this)
        )
    }

    /**
     * Position and isHidden are left untouched; an id with no matching row changes nothing.
     */
    override fun update(tag: String, goal: Int?, theme: String?, isStopwatch: Boolean, reminderID: String?, id: String) {
        driver.execute(
            -1587174416,
            "UPDATE shortcut SET tag = ?, goal = ?, theme = ?, isStopwatch = ?, reminderID = ? WHERE identifier = ?",
            6,
            ShortcutRowBinder(tag, goal, theme, isStopwatch, reminderID, id)
        )
        notifyQueries(
            -1587174416,
            SessionQueryListProvider2(this)
        )
    }

    override fun deleteById(id: String) {
        driver.execute(
            -215355694,
            "DELETE FROM shortcut WHERE identifier = ?",
            1,
            StringParamBinder(id)
        )
        notifyQueries(
            -215355694,
            ShortcutQueryListProvider(this)
        )
    }

    override fun deleteAll() {
        driver.execute(
            1316421525,
            "DELETE FROM shortcut",
            0
        )
        notifyQueries(
            1316421525,
            SessionQueryListProvider2(this)
        )
    }


    /**
     * Being inner, it uses the enclosing driver and fullShortcutListeners, and keeps its id so
     * ShortcutIdBinder can bind it on every execute.
     */
    inner class FullShortcutQuery<out T : Any>(
        id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(
        fullShortcutListeners,
        mapper
    ) {
        val id: String = id

        override fun execute(): SqlCursor {
            return driver.executeQuery(
                -16096266,
                "SELECT shortcut.tag,\n       shortcut.goal,\n       shortcut.theme,\n       shortcut.position,\n       shortcut.isHidden,\n       shortcut.isStopwatch,\n       shortcut.identifier AS shortcutID,\n       reminder.identifier AS reminderID,\n       reminder.isEnabled AS reminderEnabled,\n       reminder.daysOfWeek,\n       reminder.timeOfDay\n        FROM shortcut LEFT JOIN reminder ON shortcut.reminderID = reminder.identifier WHERE shortcut.identifier = ? LIMIT 1",
                1,
                ShortcutIdBinder(this)
            )
        }

        override fun toString(): String = "Shortcut.sq:fullShortcut"
    }

    /**
     * SQLite's last_insert_rowid() returns the latest inserted rowid on this connection, or 0 if
     * none, so the column is never null.
     */
    override fun lastInsertId(): Query<Long> {
        return Query(271647339, lastInsertIdListeners, driver, "Shortcut.sq", "lastInsertId", "SELECT last_insert_rowid()") { cursor ->
            cursor.getLong(0)!!
        }
    }


}
