package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evnelio.app.view.OnboardingPageFragment

/**
 * Onboarding carousel pages: one OnboardingPageFragment per position, told its page through the
 * FRAGMENT_PAGE argument.
 */
class OnboardingPagerAdapter(activity: FragmentActivity, private val pageCount: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment =
        OnboardingPageFragment().apply { arguments = bundleOf("FRAGMENT_PAGE" to position) }
}
