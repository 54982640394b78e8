/*
 * A data-binding list row with three selection flags for the leaderboard time filter, the first
 * set by default; a time-range change goes through dispatchTimeChange to a handler assigned from
 * outside.
 */
package com.evnelio.app.viewmodel

import android.view.View
import androidx.databinding.BaseObservable

class LeaderboardFilterViewModel(var firstOptionSelected: Boolean = true,
                                          var secondOptionSelected: Boolean = false,
                                          var thirdOptionSelected: Boolean = false): BaseObservable(), ListItem {

    override val layoutId: Int
        get() = 2131493106

    override val variableId: Int
        get() = 129

    /**
     * A change reaches no one until this is set; reading it directly while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var leaderboardTimeChange: Function3<LeaderboardFilterViewModel, View, GroupGoalPeriod, Unit>

    /**
     * When no handler is set, the change is dropped without error.
     */
    internal fun dispatchTimeChange(viewModel: LeaderboardFilterViewModel,
                                    view: View, range: GroupGoalPeriod) {
        // The handler may not have been assigned yet
        if (::leaderboardTimeChange.isInitialized) {
            leaderboardTimeChange.invoke(viewModel, view, range)
        }
    }

}
