/*
 * Toggles multitasking on a click. It logs the direction to Analytics, flips the view model value
 * and writes the new value to CurrentTimer only when it differs. It then updates the label and may
 * show an info dialog. A null value counts as off, so the first click turns multitasking on.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.EvnelioFlags
import com.evnelio.app.model.storage.InfoDialogType
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.InfoDialogFragment

/** Handles presses on the multitask toggle */
class MultitaskToggleListener(private val fragment: TimerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val oldValue = viewModel.isMultitasking.value
        if (oldValue == true) {
            Analytics.track("turn off multitask", null)
        } else {
            Analytics.track("turn on multitask", null)
        }

        val newValue = !(oldValue ?: false)
        viewModel.isMultitasking.value = newValue
        viewModel.isMultitasking.value?.let {
            if (CurrentTimer.isMultitasking != it) {
                // Persist the new state in a single blocking bulk edit
                CurrentTimer.beginBulkEdit()
                // If the assignment throws, the bulk edit is cancelled before rethrowing, so no
                // edit is left open; the commit runs only after a successful assignment.
                try {
                    CurrentTimer.isMultitasking = it
                } catch (e: Exception) {
                    CurrentTimer.cancelBulkEdit()
                    throw e
                }
                CurrentTimer.blockingCommitBulkEdit()
            }
            viewModel.multitaskingText.value = if (it) "Mtm ON" else "Mtm OFF"
        }

        fragment.activity?.let {
            // This reads the persisted CurrentTimer value rather than the view model, and each
            // dialog is skipped once its hidden flag is set.
            if (CurrentTimer.isMultitasking && !EvnelioFlags.multitaskOnAlertHidden) {
                InfoDialogFragment.newInstance(InfoDialogType.multitaskOn).show(
                    fragment.requireActivity().supportFragmentManager,
                    "InfoDialogFragment"
                )
            } else if (!CurrentTimer.isMultitasking && !EvnelioFlags.multitaskOffAlertHidden) {
                InfoDialogFragment.newInstance(InfoDialogType.multitaskOff).show(
                    fragment.requireActivity().supportFragmentManager,
                    "InfoDialogFragment"
                )
            }
        }
    }
}
