/*
 * Opens the profile setup editor at the academic level step when clicked.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.ProfileSetupStep

class ProfileAcademicLevelClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.launchSetupEdit(ProfileSetupStep.AcademicLevel)
    }
}
