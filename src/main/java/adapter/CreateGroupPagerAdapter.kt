/*
 * Supplies a ViewPager2 with the create-group steps, building a new fragment on each
 * createFragment call. The page count is whatever totalSteps the caller passes, and every position
 * other than 0 gets the timer setup screen.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evnelio.app.view.ui.community.CreateGroupFragment
import com.evnelio.app.view.ui.community.GroupTimerSetupFragment

/**
 * Create-group steps: page 0 the group details, page 1 the group timer setup.
 */
class CreateGroupPagerAdapter(activity: FragmentActivity, private val totalSteps: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = totalSteps

    override fun createFragment(position: Int): Fragment =
        if (position == 0) CreateGroupFragment() else GroupTimerSetupFragment()
}
