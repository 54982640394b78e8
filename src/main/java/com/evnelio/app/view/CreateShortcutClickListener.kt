package com.evnelio.app.view

import android.content.Intent
import android.view.View
import com.evnelio.app.util.AppUtils
import java.io.Serializable

class CreateShortcutClickListener(private val activity: FLPTimerSetupActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        // When save is not visible the premium check runs instead of creating a shortcut.
        if (activity.viewModel.getSaveVisible().value == true) {
            // check if timer details set up
            if (activity.viewModel.getSelectedTag().value != null
                && activity.viewModel.getSelectedTagName().value != null
                && (activity.viewModel.getStopwatchTimer().value == true || activity.viewModel.getSelectedTime().value != null)) {
                // Requires a tag id and name, plus either stopwatch mode or a selected time;
                // otherwise the click does nothing.
                val intent = Intent(activity, FLPManageShortcutActivity::class.java)
                intent.putExtra("intent_key_shortcut_create", true)
                intent.putExtra("intent_key_shortcut_create_stopwatch", activity.viewModel.getStopwatchTimer().value == true)
                intent.putExtra("intent_key_shortcut_create_tag", activity.viewModel.getSelectedTagName().value)
                intent.putExtra("intent_key_shortcut_create_tag_id", activity.viewModel.getSelectedTag().value)
                intent.putExtra("intent_key_shortcut_create_tag_theme", activity.viewModel.getSelectedColorID())
                // Time may be null in stopwatch mode; the nullable Serializable cast selects the
                // Serializable overload of putExtra.
                intent.putExtra("intent_key_shortcut_create_time", activity.viewModel.getSelectedTime().value as Serializable?)
                activity.startActivity(intent)
            }
        } else {
            AppUtils.checkPremiumStatus(activity, "timer shortcut", false)
        }
    }

}
