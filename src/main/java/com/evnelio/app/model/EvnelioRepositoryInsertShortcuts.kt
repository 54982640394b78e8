/*
 * Stores each shortcut in the local data source and adds a matching reminder row for shortcuts
 * that carry a reminder ID. Any exception along the way ends the batch and turns into a false
 * result.
 */
package com.evnelio.app.model

import com.squareup.sqldelight.TransactionWithReturn
import shortcutmodel.Reminder
import shortcutmodel.Shortcut

/**
 * Create a batch insertion
 */
internal fun EvnelioRepository.insertShortcuts(
        shortcuts: List<Shortcut>,
        it: TransactionWithReturn<Boolean>
) =
        try {
            shortcuts.forEach { shortcut ->
                run {
                    // The shortcut row is written before its reminder, so the reminder's
                    // shortcutID refers to a row this loop has already inserted.
                    localDataSource.insertShortcut(DataConverter.joinToDefault(shortcut))
                    // Shortcuts without a reminderID get no reminder row at all.
                    if (shortcut.reminderID != null) {
                        // A null reminderEnabled becomes false through the == true check.
                        localDataSource.insertReminder(
                                Reminder(
                                        shortcut.reminderTimeOfDay,
                                        shortcut.reminderDaysOfWeek,
                                        shortcut.reminderEnabled == true,
                                        shortcut.reminderID,
                                        shortcut.shortcutID
                                )
                        )
                    }
                }
            }
            true
        } catch (exception: Exception) {
            false
        }
