package com.evnelio.app

import android.content.Intent
import android.widget.TextView
import com.evnelio.app.activities.LoadingActivity
import com.evnelio.app.activities.dashboard.MainActivity
import com.evnelio.app.activities.stats.StatsFragment
import com.evnelio.app.network.api.config.ApiConfig
import com.evnelio.app.ui.home.HomeFragment
import com.evnelio.app.view.FLPStartActivity
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The middle generation's dashboard, loading screen, revamp lock screen and service, and its sign-in screens. */
@RunWith(RobolectricTestRunner::class)
class MiddleGenerationLockTest {

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
    }

    @Test
    fun loadingScreenSendsASignedOutUserToTheStartAndTheDashboardSwitchesTabs() {
        UserSession.getInstance().username = ""
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(FLPStartActivity::class.java.name, shadowOf(loading).nextStartedActivity.component!!.className)

        UserSession.getInstance().username = "dash@example.com"
        UserSession.getInstance().firstName = "Dana"
        val signedIn = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)

        val dashboard = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
        assertTrue(dashboard.findViewById<TextView>(R.id.txtHomeGreeting).text.contains("Dana"))
        dashboard.findViewById<BottomNavigationViewEx>(R.id.bottom_nav).setCurrentItem(2)
        ShadowLooper.idleMainLooper()
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.content_frame) is StatsFragment)
    }
}
