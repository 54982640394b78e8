/*
 * Turns a pager position into a fragment in two stages. First the position becomes a profile setup
 * step, then the step becomes a fragment, so the standalone and full flows share one
 * step-to-fragment table. getItemCount returns totalSteps unchanged, so the caller's count decides
 * how many positions are asked for. In the full flow, positions above 5 fall back to the username
 * step.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evnelio.app.view.ui.profile.EducationLevelFragment
import com.evnelio.app.view.ui.profile.ProfileSetupFragment
import com.evnelio.app.view.ui.profile.ProfileSetupFragment2
import com.evnelio.app.view.ui.profile.ProfileSetupFragment3
import com.evnelio.app.view.ui.profile.StudySelectionFragment
import com.evnelio.app.view.ui.profile.UsernameFragment
import com.evnelio.app.viewmodel.ProfileSetupStep

/**
 * Profile setup steps. The full flow has one page per step in order; a standalone edit shows only
 * the given step (the avatar edit also shows the avatar colour page after it).
 */
class ProfileSetupPagerAdapter(
    activity: FragmentActivity,
    private val totalSteps: Int,
    private val isStandalone: Boolean,
    private val standaloneStep: ProfileSetupStep
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = totalSteps

    override fun createFragment(position: Int): Fragment {
        val step = if (isStandalone) {
            // In a standalone edit every position shows standaloneStep, except position 1 of the
            // avatar edit. For example, standaloneStep SelectAvatar gives SelectAvatar at position
            // 0 and SelectAvatarColor at position 1, while any other standalone step repeats
            // itself at every position.
            if (standaloneStep == ProfileSetupStep.SelectAvatar && position == 1) ProfileSetupStep.SelectAvatarColor else standaloneStep
        } else {
            // Position 0, and any position above 5, takes the else branch and becomes
            // ProfileUsername.
            when (position) {
                1 -> ProfileSetupStep.SelectAvatar
                2 -> ProfileSetupStep.SelectAvatarColor
                3 -> ProfileSetupStep.SelectLocation
                4 -> ProfileSetupStep.AcademicLevel
                5 -> ProfileSetupStep.AreasOfStudy
                else -> ProfileSetupStep.ProfileUsername
            }
        }
        // Every step not listed, ProfileUsername included, ends in UsernameFragment.
        return when (step) {
            ProfileSetupStep.SelectAvatar -> ProfileSetupFragment3()
            ProfileSetupStep.SelectAvatarColor -> ProfileSetupFragment()
            ProfileSetupStep.SelectLocation -> StudySelectionFragment()
            ProfileSetupStep.AcademicLevel -> EducationLevelFragment()
            ProfileSetupStep.AreasOfStudy -> ProfileSetupFragment2()
            else -> UsernameFragment()
        }
    }
}
