/*
 * Tests the profile setup pager against the test backend: the username step's availability check,
 * editing only the education level in standalone mode, and a new user completing all six steps.
 * Pages are reached through their f-index fragment tags, next taps Next only once it is enabled,
 * and uploaded results are read back from GetMyProfile with the stored credentials. Every
 * controller goes into opened and is taken down after each test.
 */
package com.evnelio.app

import com.evnelio.app.view.FLPProfileSetupActivity
import android.view.ViewGroup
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
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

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

    /**
     * Finds page index by its f-index tag; the !! throws if that page has not been created yet.
     */
    private fun page(setup: FLPProfileSetupActivity, index: Int) =
        setup.supportFragmentManager.findFragmentByTag("f$index")!!

    /** Waits for the server's answer; the clock moves on too, for the check's 300 ms debounce. */
    private fun waitFor(condition: () -> Boolean) {
        // Allows the condition 5 s of wall-clock time; each round advances the main looper 50 ms
        // and also sleeps 50 ms, so work running off the main thread can finish.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            // check throws IllegalStateException with "timed out" once the deadline passes, so the
            // test fails instead of looping forever.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun next(setup: FLPProfileSetupActivity) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // lets the bindings run
        // Fails here if the step's input did not enable Next, instead of tapping a disabled button
        // and failing later on the page.
        assertTrue(setup.binding.profileSetupNextButton.isEnabled)
        setup.binding.profileSetupNextButton.tap()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun usernameStepChecksAvailabilityWithTheServer() {
        Social.login("setup@profile.test")
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()
        // Before a username is typed, Next is disabled.
        assertFalse(setup.binding.profileSetupNextButton.isEnabled)
        val username = page(setup, 0) as UsernameFragment
        username.binding!!.usernameEditText.setText("setupper")
        waitFor { setup.viewModel.searchResult.value == AvailabilityState.Available }
        next(setup)
        // After one Next the pager has moved from item 0 to item 1.
        assertEquals(1, setup.binding.profileSetupPager.currentItem)
    }

    private fun myProfile(): String {
        // Basic auth joins the stored pair with a colon and Base64-encodes it, as HTTP Basic
        // requires.
        val (email, token) = Social.repository().fetchCredentials()!!
        val conn = URL(TestBackend.server.baseUrl() + "/api/Users/GetMyProfile").openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$email:$token".toByteArray()))
        return conn.inputStream.reader().readText()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theEducationLevelIsEditedByTappingIt() {
        Social.login("level@profile.test")
        // Opens the setup in standalone mode for the AcademicLevel step, so page 0 is the
        // education level, not the username.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FLPProfileSetupActivity::class.java)
            .putExtra("intent_key_profile_setup_standalone", true)
            .putExtra("intent_key_profile_setup_standalone_type", com.evnelio.app.viewmodel.ProfileSetupStep.AcademicLevel)
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java, intent).setup().also { opened += it }.get()
        drawScreen(setup.window.decorView)
        page(setup, 0).requireView().findViewById<android.view.View>(R.id.educationGraduate).tap()
        next(setup)
        // Polls the server until the academic level equals AcademicLevel.Graduate's label; each
        // check makes a new request.
        waitFor { myProfile().contains("\"academicLevel\":\"${AcademicLevel.Graduate.label}\"") }
    }

    @Test
    fun newUserCompletesAllSixStepsAndTheProfileIsUploaded() {
        Social.login("six@profile.test")
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()
        (page(setup, 0) as UsernameFragment).binding!!.usernameEditText.setText("sixer")
        waitFor { setup.viewModel.searchResult.value == AvailabilityState.Available }
        next(setup)
        // Index 4 taps the fifth goal row.
        page(setup, 1).requireView().findViewById<ViewGroup>(R.id.goal_list).getChildAt(4).tap()
        next(setup) // avatar
        next(setup) // colour: the avatar's own colour stands
        next(setup) // country: "prefer not to say" stands
        page(setup, 4).requireView().findViewById<android.view.View>(R.id.educationUniversity).tap()
        next(setup)
        val studies = page(setup, 5) as ProfileSetupFragment2
        waitFor { studies.binding!!.infoLayout.childCount > 0 }
        studies.requireView().findViewById<ViewGroup>(R.id.flex_layout).getChildAt(0).tap()
        // The final tap skips next, so no enabled check is made; the upload is confirmed on the
        // server below.
        setup.binding.profileSetupNextButton.tap()

        val (email, token) = Social.repository().fetchCredentials()!!
        var profile = ""
        // Refetches the profile until avatarId is avatar-5, then checks the name and level in that
        // same response.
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
