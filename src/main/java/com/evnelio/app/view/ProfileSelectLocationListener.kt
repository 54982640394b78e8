/*
 * On click, opens the profile setup editor at the SelectLocation step through
 * FLPProfileActivity.launchSetupEdit.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.ProfileSetupStep

internal class ProfileSelectLocationListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.launchSetupEdit(ProfileSetupStep.SelectLocation)
    }
}
