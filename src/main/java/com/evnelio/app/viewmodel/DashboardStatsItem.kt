/*
 * Holds one dashboard row's values as an observable list item. The constructor copies each
 * argument into a property, some read-only and some reassignable, and three nullable callbacks are
 * left for the owner to assign after construction.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

/**
 * Reassigning a var property here does not call notifyPropertyChanged, so whoever changes it must
 * notify observers.
 */
class DashboardStatsItem(position: Int, message: String, name: String, timeToday: String, goalToday: String, dayStreak: String, streak: Int, todayMinutes: Int, stat3: Int, stat4: Int, stat5: Int, stat6: Int, stat7: Int, stat8: Int, stat9: Int, stat10: Int, stat11: Int, stat12: Int, stat13: Int, stat14: Int, stat15: Int, stat16: Int, stat17: Int, extraLabel: String?, isFlagged: Boolean, isPinned: Boolean) : BaseObservable(), ListItem {
    var message: String = message
    var name: String = name
    val timeToday: String = timeToday
    var goalToday: String = goalToday
    val dayStreak: String = dayStreak
    var streak: Int = streak
    val todayMinutes: Int = todayMinutes
    val stat3: Int = stat3
    val stat4: Int = stat4
    val stat5: Int = stat5
    val stat6: Int = stat6
    val stat7: Int = stat7
    val stat8: Int = stat8
    val stat9: Int = stat9
    val stat10: Int = stat10
    val stat11: Int = stat11
    val stat12: Int = stat12
    val stat13: Int = stat13
    val stat14: Int = stat14
    val stat15: Int = stat15
    var stat16: Int = stat16
    var stat17: Int = stat17
    var extraLabel: String? = extraLabel
    var isFlagged: Boolean = isFlagged
    var isPinned: Boolean = isPinned
    /**
     * All three callbacks start null, so anyone invoking them needs a safe call.
     */
    var onTap: (() -> Unit)? = null
    var onLongTap: (() -> Unit)? = null
    var onSelect: ((DashboardStatsItem) -> Unit)? = null
    /**
     * Both ids are fixed constants shared by every instance.
     */
    override val layoutId: Int = 2131492973
    override val variableId: Int = 100
}
