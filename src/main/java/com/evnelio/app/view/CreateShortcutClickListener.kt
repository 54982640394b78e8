/*
 * Handles the create-shortcut tap on the timer setup screen. When saving is available, it opens
 * FLPManageShortcutActivity with the chosen timer's settings as extras; otherwise it runs the
 * premium check.
 */
package com.evnelio.app.view

import android.content.Intent
import android.view.View
import com.evnelio.app.util.AppUtils
import java.io.Serializable

class CreateShortcutClickListener(private val activity: FLPTimerSetupActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        // A saveVisible value of false or null takes the premium branch.
        if (activity.viewModel.saveVisible.value == true) {
            // check if timer details set up
            if (activity.viewModel.selectedTag.value != null
                && activity.viewModel.selectedTagName.value != null
                && (activity.viewModel.stopwatchTimer.value == true || activity.viewModel.selectedTime.value != null)) {
                // Reached only when a tag id and tag name are set and either stopwatch mode is on
                // or a time is selected; otherwise the tap does nothing. For example, stopwatch
                // on, tag set and time null still passes, and the time extra is then null.
                val intent = Intent(activity, FLPManageShortcutActivity::class.java)
                intent.putExtra("intent_key_shortcut_create", true)
                intent.putExtra("intent_key_shortcut_create_stopwatch", activity.viewModel.stopwatchTimer.value == true)
                intent.putExtra("intent_key_shortcut_create_tag", activity.viewModel.selectedTagName.value)
                intent.putExtra("intent_key_shortcut_create_tag_id", activity.viewModel.selectedTag.value)
                intent.putExtra("intent_key_shortcut_create_tag_theme", activity.viewModel.selectedColorID)
                // The cast to Serializable? selects the Serializable overload of putExtra, so a
                // null time is still stored under the key.
                intent.putExtra("intent_key_shortcut_create_time", activity.viewModel.selectedTime.value as Serializable?)
                activity.startActivity(intent)
            }
        } else {
            AppUtils.checkPremiumStatus(activity, "timer shortcut", false)
        }
    }

}
