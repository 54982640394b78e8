package com.evnelio.app

import com.evnelio.app.view.FLPProfileSetupActivity
import com.evnelio.app.view.ui.profile.UsernameFragment
import com.evnelio.app.viewmodel.AvailabilityState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    private fun page(setup: FLPProfileSetupActivity, index: Int) =
        setup.supportFragmentManager.findFragmentByTag("f$index")!!

    /** Waits for the server's answer; the clock moves on too, for the check's 300 ms debounce. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun next(setup: FLPProfileSetupActivity) {
        assertTrue(setup.binding.profileSetupNextButton.isEnabled)
        setup.binding.profileSetupNextButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun usernameStepChecksAvailabilityWithTheServer() {
        Social.login("setup@profile.test")
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(setup.binding.profileSetupNextButton.isEnabled)
        val username = page(setup, 0) as UsernameFragment
        username.binding!!.usernameEditText.setText("setupper")
        waitFor { setup.viewModel.searchResult.value == AvailabilityState.Available }
        next(setup)
        assertEquals(1, setup.binding.profileSetupPager.currentItem)
    }
}
