/*
 * A list item that binds to the stats_header layout through binding variable id 104.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class DayStreakItem(dayStreak: String) : BaseObservable(), ListItem {
    override val layoutId: Int = R.layout.stats_header
    override val variableId: Int = 104
}
