package com.evnelio.app

import com.evnelio.app.view.FLPProfileSetupActivity
import android.view.ViewGroup
import com.evnelio.app.view.ui.profile.EducationLevelFragment
import com.evnelio.app.view.ui.profile.ProfileSetupFragment2
import com.evnelio.app.view.ui.profile.UsernameFragment
import com.evnelio.app.viewmodel.AcademicLevel
import com.evnelio.app.viewmodel.AvailabilityState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // the screens stop here, so nothing of this test acts on a later one in the same JVM
        opened.forEach { it.pause().stop().destroy() }
    }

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
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // lets the bindings run
        assertTrue(setup.binding.profileSetupNextButton.isEnabled)
        setup.binding.profileSetupNextButton.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun usernameStepChecksAvailabilityWithTheServer() {
        Social.login("setup@profile.test")
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()
        assertFalse(setup.binding.profileSetupNextButton.isEnabled)
        val username = page(setup, 0) as UsernameFragment
        username.binding!!.usernameEditText.setText("setupper")
        waitFor { setup.viewModel.searchResult.value == AvailabilityState.Available }
        next(setup)
        assertEquals(1, setup.binding.profileSetupPager.currentItem)
    }

    @Test
    fun newUserCompletesAllSixStepsAndTheProfileIsUploaded() {
        Social.login("six@profile.test")
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()
        (page(setup, 0) as UsernameFragment).binding!!.usernameEditText.setText("sixer")
        waitFor { setup.viewModel.searchResult.value == AvailabilityState.Available }
        next(setup)
        page(setup, 1).requireView().findViewById<ViewGroup>(R.id.goal_list).getChildAt(4).performClick()
        next(setup) // avatar
        next(setup) // colour: the avatar's own colour stands
        next(setup) // country: "prefer not to say" stands
        (page(setup, 4) as EducationLevelFragment).binding.optionGroup.check(R.id.educationUniversity)
        next(setup)
        val studies = page(setup, 5) as ProfileSetupFragment2
        waitFor { studies.binding!!.infoLayout.childCount > 0 }
        studies.requireView().findViewById<ViewGroup>(R.id.flex_layout).getChildAt(0).performClick()
        setup.binding.profileSetupNextButton.performClick()

        val (email, token) = Social.repository().fetchCredentials()!!
        var profile = ""
        waitFor {
            val conn = URL(TestBackend.server.baseUrl() + "/api/Users/GetMyProfile").openConnection() as HttpURLConnection
            conn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$email:$token".toByteArray()))
            profile = conn.inputStream.reader().readText()
            profile.contains("\"avatarId\":\"avatar-5\"")
        }
        assertTrue(profile, profile.contains("\"profileUsername\":\"sixer\""))
        assertTrue(profile, profile.contains("\"academicLevel\":\"${AcademicLevel.University.label}\""))
    }
}
