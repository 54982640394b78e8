package com.evnelio.app

import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.ui.activityfeed.ActivityFeedFragment
import com.evnelio.app.view.ui.community.CommunityFragment
import com.evnelio.app.view.ui.home.HomeFragment
import com.evnelio.app.view.ui.settings.SettingsFragment
import com.evnelio.app.view.ui.stats.StatsFragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    private fun current(main: FLPMainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun eachTabOpensItsFragment() {
        Social.login("tabs@main.test")
        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(current(main) is HomeFragment)
        val tabs = mapOf(
            R.id.navigation_stats to StatsFragment::class.java,
            R.id.navigation_timer to CommunityFragment::class.java,
            R.id.navigation_account to ActivityFeedFragment::class.java,
            R.id.navigation_more to SettingsFragment::class.java,
        )
        for ((id, type) in tabs) {
            main.binding.bottomNavigation.selectedItemId = id
            ShadowLooper.idleMainLooper()
            assertTrue(type.isInstance(current(main)))
        }
    }
}
