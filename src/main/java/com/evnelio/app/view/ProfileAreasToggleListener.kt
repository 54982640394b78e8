package com.evnelio.app.view

import android.view.View
import androidx.core.view.children

/**
 * Flips the profile's `isFollowing` flag, refreshes the view model and screen, and restyles every
 * area-of-study chip to match.
 */
internal class ProfileAreasToggleListener(private val profileActivity: FLPProfileActivity) : View.OnClickListener {
    /**
     * Flips `isFollowing` and propagates the new state to each chip.
     */
    override fun onClick(view: View) {
        val profileViewModel = profileActivity.viewModel
        // A null value counts as false, so tapping with an unset flag turns it on.
        val newFollowingState = profileViewModel.isFollowing.value != true
        profileViewModel.isFollowing.value = newFollowingState
        profileViewModel.updateAddLabel()
        profileActivity.hideKeyboard()

        // Restyle each area-of-study chip for the new state
        val studyAreas = profileActivity.binding.tagFlexbox
        for (area in studyAreas.children) {
            // Only StudyIdButton children are restyled. Other views in the table keep their
            // styling.
            if (area is StudyIdButton) {
                profileActivity.styleBioField(area)
            }
        }
    }
}
