/*
 * Opens the tag picker dialog from the timer summary only when a tag is already selected;
 * otherwise the click does nothing.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.TagPickerDialog

class TimerSummaryTagPickerClickListener(
    private val activity: FLPTimerSummaryActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.viewModel.selectedTag != null) {
            // The dialog shares the summary's view model and is added under the TagPickerFragment
            // tag in the activity's fragment manager.
            TagPickerDialog(activity.viewModel, "timer summary")
                .show(activity.supportFragmentManager, "TagPickerFragment")
        }
    }
}
