/*
 * List item model for a shortcut row, built on ActionViewModel, which receives the position,
 * duration and repeat count. It keeps the display text and stats as read-only values, keeps start
 * minute, end minute, duration and repeat count mutable, and wraps progress in an ObservableInt so
 * that bound views can observe changes to it. getItemPosition and sortOrder read the inherited
 * position, and setItemPosition writes it.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.ObservableInt
import kotlin.jvm.internal.Lambda

class ShortcutItem(
    position: Int, shortcutID: String, tag: String, accentColor: Int, shortcutName: String,
    shortcutDuration: String, shortcutDetails: String, unused: Int,
    goalMinutes: Int, progressMinutes: Int, progress: Int,
    sessionCount: Int, streakDays: Int, startMinute: Int, endMinute: Int, duration: Int,
    repeatCount: Int
) : ActionViewModel(position, duration, repeatCount) {
    var onItemAction: Lambda<*>? = null
    val shortcutId: String
    val tag: String
    val accentColor: Int
    val shortcutName: String
    val shortcutDuration: String
    val shortcutDetails: String
    val goalMinutes: Int
    val progressMinutes: Int
    val sessionCount: Int
    val streakDays: Int
    var startMinute: Int
    var endMinute: Int
    var duration: Int
    var repeatCount: Int
    val progress: ObservableInt

    // layout resource id
    override val layoutId: Int = 2131493116

    // data binding variable id
    override val variableId: Int = 101

    init {
        this.position = position
        this.shortcutId = shortcutID
        this.tag = tag
        this.accentColor = accentColor
        this.shortcutName = shortcutName
        this.shortcutDuration = shortcutDuration
        this.shortcutDetails = shortcutDetails
        this.goalMinutes = goalMinutes
        this.progressMinutes = progressMinutes
        this.sessionCount = sessionCount
        this.streakDays = streakDays
        this.startMinute = startMinute
        this.endMinute = endMinute
        this.duration = duration
        this.repeatCount = repeatCount
        // Only the initial progress value is taken here; later changes go through the
        // ObservableInt.
        this.progress = ObservableInt(progress)
    }

    fun getItemPosition(): Int {
        return position
    }

    /**
     * The stored order of this shortcut, which is its current list position.
     */
    val sortOrder: Int
        get() = position

    fun updateRepeatCount(value: Int) {
        repeatCount = value
    }

    fun updateDuration(value: Int) {
        duration = value
    }

    /**
     * Changing position also changes what sortOrder and getItemPosition return, because both read
     * it directly.
     */
    fun setItemPosition(position: Int) {
        this.position = position
    }
}
