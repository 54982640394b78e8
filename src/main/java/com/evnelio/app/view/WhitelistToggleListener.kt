/*
 * Reacts to the whitelist switch by saving its state in UserInfo and publishing VISIBLE or GONE
 * through the focus setup view model, so the whitelist content follows the switch.
 */
package com.evnelio.app.view

import android.view.View
import android.widget.CompoundButton
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.viewmodel.FLPFocusSetupViewModel

class WhitelistToggleListener(private val activity: FLPFocusSetupActivity) : CompoundButton.OnCheckedChangeListener
{
    // The cast runs on each access and throws ClassCastException if the activity's view model is
    // not an FLPFocusSetupViewModel.
    val viewModel get() = activity.viewModel as FLPFocusSetupViewModel

    override fun onCheckedChanged(compoundButton : CompoundButton, isChecked : Boolean)
    {
        // Save value
        UserInfo.whitelistEnabled = isChecked

        // Show / hide whitelist content
        val visibilityRawVal = if(isChecked) { View.VISIBLE } else { View.GONE }
        // Holds a View visibility constant, so checking the switch gives View.VISIBLE.
        viewModel.whitelistVisibility.value = visibilityRawVal
    }
}
