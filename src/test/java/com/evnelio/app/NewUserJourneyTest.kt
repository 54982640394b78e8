/*
 * Drives one new user end to end through the app under Robolectric: launch, the start screen,
 * sign-up by email with a code, the paywall and main screen, the six-page profile setup, a profile
 * check against the test backend's HTTP API, and log-out from settings. Every screen after the
 * first is opened by follow from the intent the previous activity started, so the test moves in
 * the order the app does. Every controller it builds goes into opened and is shut down after the
 * test. next and views are small helpers for the setup pager and for searching a view tree.
 */
package com.evnelio.app

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.view.FLPEmailLoginActivity
import com.evnelio.app.view.FLPLoginActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPProfileSetupActivity
import com.evnelio.app.view.FLPStartActivity
import com.evnelio.app.view.LaunchActivity
import com.evnelio.app.view.ui.community.CommunityFragment
import com.evnelio.app.view.ui.profile.EducationLevelFragment
import com.evnelio.app.view.ui.profile.ProfileSetupFragment2
import com.evnelio.app.view.ui.profile.UsernameFragment
import com.evnelio.app.view.ui.settings.SettingsFragment
import com.evnelio.app.viewmodel.AvailabilityState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewUserJourneyTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * Collects every activity controller built here, in the order opened, so tearDown can take
     * each one down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // The bare reference to TestBackend.server is evaluated before each test, ahead of any
        // screen or repository call.
        TestBackend.server
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
    }

    /** Starts the screen the app started from [from], as the app started it. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Runs queued main-thread work first, since a click handler may post its startActivity
        // instead of calling it at once.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the intent from the shadow's queue, so a second follow from
        // the same activity gets the next intent that activity started.
        val next = shadowOf(from).nextStartedActivity
        // Comparing class names makes a wrong route fail with the name of the screen that did
        // appear.
        assertEquals(type.name, next.component!!.className)
        // Builds the new activity from the captured intent itself, so its extras arrive unchanged,
        // and registers the controller for tearDown.
        return Robolectric.buildActivity(type, next).setup().also { opened += it }.get()
    }

    private fun next(setup: FLPProfileSetupActivity) {
        // Idles 100 ms of main-looper time before the tap so posted binding updates can take
        // effect on the button, and again after so the pager can move on.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        setup.binding.profileSetupNextButton.tap()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun newUserSignsUpSetsUpTheProfileAndLogsOut() {
        val email = "journey@new.test"
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().also { opened += it }.get()
        val start = follow(launch, FLPStartActivity::class.java)
        start.binding.backButton.tap() // sign up
        val login = follow(start, FLPLoginActivity::class.java)
        login.binding.saveButton.tap() // by email
        val emailLogin = follow(login, FLPEmailLoginActivity::class.java)

        // The server knows no such user, so sign-up sends the code.
        emailLogin.binding.emailInput.setText(email)
        emailLogin.binding.passwordInput.setText("Jo")
        emailLogin.binding.googleButton.tap()
        // Social.waitUntil polls until the code dialog is showing; the code is then fetched with
        // TestBackend.loginCode for this email and typed into the dialog's edit_text.
        Social.waitUntil { ShadowDialog.getLatestDialog() != null }
        val code = TestBackend.loginCode(email)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_text).setText(code)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.continue_button).tap()
        // Waits until the email screen has queued its next activity; only then are the stored
        // credentials and UserInfo.newUser checked.
        Social.waitUntil { shadowOf(emailLogin).peekNextStartedActivity() != null }
        assertEquals(email, Social.repository().fetchCredentials()!!.first)
        assertTrue(UserInfo.newUser)
        // A new user is offered the paywall over the main screen.
        assertTrue(follow(emailLogin, FLPPremiumActivity::class.java).premiumViewModel.isFromLogin)
        // Each follow consumes one started intent, so the paywall's intent is taken first and the
        // main screen's second; swapping these two calls would fail the class-name check.
        val main = follow(emailLogin, FLPMainActivity::class.java)

        // The community tab offers the profile setup while the user has no profile name.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_timer
        // Lets the navigation commit so primaryNavigationFragment is the community fragment before
        // the cast.
        ShadowLooper.idleMainLooper()
        val community = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CommunityFragment
        community.binding!!.includedHeader!!.root.tap()
        val setup = follow(main, FLPProfileSetupActivity::class.java)
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so page(n)
        // finds page n; the !! throws if that page has not been created yet.
        fun page(index: Int) = setup.supportFragmentManager.findFragmentByTag("f$index")!!
        (page(0) as UsernameFragment).binding!!.usernameEditText.setText("journeyer")
        // Next is tapped only after the availability check reports Available for journeyer.
        waitFor("username check") { setup.viewModel.searchResult.value == AvailabilityState.Available }
        next(setup)
        // Index 4 taps the fifth row of the goal list.
        page(1).requireView().findViewById<ViewGroup>(R.id.goal_list).getChildAt(4).tap()
        next(setup) // avatar
        // The colour list shows its swatches; the second one is picked.
        page(2).requireView().findViewById<RecyclerView>(R.id.fragment_avatar_color_row3).getChildAt(1).tap()
        next(setup)
        next(setup) // country
        (page(4) as EducationLevelFragment).binding.optionGroup.check(R.id.educationUniversity)
        next(setup)
        val studies = page(5) as ProfileSetupFragment2
        waitFor("areas of study") { studies.binding!!.infoLayout.childCount > 0 }
        studies.requireView().findViewById<ViewGroup>(R.id.flex_layout).getChildAt(0).tap()
        // The last step taps the button directly instead of through next; completion is then
        // detected by the activity finishing.
        setup.binding.profileSetupNextButton.tap()
        waitFor("profile upload") { setup.isFinishing }
        val (name, token) = Social.repository().fetchCredentials()!!
        // Reads the profile straight from the backend with Basic auth built from the stored
        // credential pair, so the check does not depend on what any screen shows.
        val conn = URL(TestBackend.server.baseUrl() + "/api/Users/GetMyProfile").openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$name:$token".toByteArray()))
        val profile = conn.inputStream.reader().readText()
        // Passing profile as the message prints the whole response body if either field is
        // missing.
        assertTrue(profile, profile.contains("\"profileUsername\":\"journeyer\"") && profile.contains("\"avatarColor\":\"#FFAF6E\""))

        // Log out from settings.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_more
        ShadowLooper.idleMainLooper()
        val settings = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        // Takes the first RecyclerView anywhere in the settings view tree and scrolls it to its
        // last item, so the Log out row is laid out and is among the attached children searched
        // below.
        val list = views(settings.requireView()).filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ShadowLooper.idleMainLooper()
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> views(row).any { it is TextView && it.text.toString() == "Log out" } }.tap()
        // Lets the confirmation dialog show before its positive button is pressed.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        // Logging out must start the start screen from main, and afterwards no credentials may
        // remain stored.
        follow(main, FLPStartActivity::class.java)
        assertNull(Social.repository().fetchCredentials())
    }

    /**
     * Returns v followed by all its descendants in depth-first pre-order; a view that is not a
     * ViewGroup yields only itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
