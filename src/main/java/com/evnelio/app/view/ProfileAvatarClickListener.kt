/*
 * Click handler that opens the profile setup editor directly at the avatar selection step.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.ProfileSetupStep

class ProfileAvatarClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        activity.launchSetupEdit(ProfileSetupStep.SelectAvatar)
    }
}
