/*
 * Logs a home-page analytics event, then opens the duration picker preloaded with
 * UserInfo.goalTime and given the home view model, in view mode rather than edit mode; the click
 * flag is ignored.
 */
package com.evnelio.app.view.ui.home

import app.databinding.EventLogger
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics

internal class DailyGoalPicker(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(clicked: Boolean) {
        EventLogger.logEvent(Analytics, "source", "home page", "select daily goal")
        // If the fragment has no activity, no dialog opens, though the event was already logged.
        fragment.activity?.let { activity ->
            com.evnelio.app.view.ui.dialogs.DurationPickerDialog(
                fragment.viewModel, UserInfo.goalTime, isEditMode = false
            ).show(activity.supportFragmentManager, "DurationPickerFragment")
        }
    }
}
