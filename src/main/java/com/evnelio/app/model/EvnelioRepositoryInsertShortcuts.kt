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
                    // The shortcut is always inserted before its reminder, so a failing reminder
                    // insert still leaves the shortcut row.
                    localDataSource.insertShortcut(DataConverter.joinToDefault(shortcut))
                    // Only shortcuts with a reminder time get a Reminder row; a null enabled is
                    // stored as false.
                    if (shortcut.reminderTime != null) {
                        localDataSource.insertReminder(
                                Reminder(
                                        shortcut.id,
                                        shortcut.name,
                                        shortcut.enabled == true,
                                        shortcut.reminderTime,
                                        shortcut.category
                                )
                        )
                    }
                }
            }
            // True means every shortcut and reminder insert returned without throwing.
            true
        } catch (exception: Exception) {
            false
        }
