/*
 * Gathers one queries object per table behind a single interface. As a Transacter it also gives
 * callers transaction blocks.
 */
package database

import com.evnelio.db.app.AreasOfStudyCategoryQueries
import com.evnelio.db.app.AreasOfStudyQueries
import com.squareup.sqldelight.Transacter
import sessionmodel.PauseQueries
import sessionmodel.SessionQueries
import shortcutmodel.ReminderQueries
import shortcutmodel.ShortcutQueries
import tagmodel.ActivityTagQueries

/**
 * The app's SQLDelight database: one queries object per table.
 */
interface Database : Transacter {
    val activityTagQueries: ActivityTagQueries

    val sessionQueries: SessionQueries

    val areasOfStudyQueries: AreasOfStudyQueries

    val areasOfStudyCategoryQueries: AreasOfStudyCategoryQueries

    /**
     * The property name differs from its type, PauseQueries.
     */
    val sessionPauseQueries: PauseQueries

    val reminderQueries: ReminderQueries

    val shortcutQueries: ShortcutQueries
}
