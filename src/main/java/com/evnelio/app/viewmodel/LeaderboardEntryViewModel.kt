/*
 * A data-binding list row for one leaderboard entry; name, duration and rank arrive already
 * formatted as strings, while color and rank icon have fixed default values.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

internal class LeaderboardEntryViewModel internal constructor(
        val username: String,
        val duration: String,
        val rank: String,
        val entryValue: Int,
        val colorResId: Int = 2131034144,
        val rankIconId: Int = 2131035162,
        val optionalValue: Int?): BaseObservable(), ListItem {

    override val layoutId: Int
        get() = 2131493105

    override val variableId: Int
        get() = 123
}
