/*
 * Tests the settings tab of the main screen against the backend, for a user logged in through
 * Social.login. openSettings selects the More tab, idles, and takes the nav host's primary
 * navigation fragment as the SettingsFragment. row then scrolls its list position by position
 * until a row's text starts with the wanted label. The tests check four things. Switch changes are
 * written to UserInfo.preferences and shown again on a second opening. Deleting the account goes
 * through a menu, a confirmation and a survey back to FLPStartActivity, removing the login, a
 * local tag and the user on the server. Each listed row starts its activity. Logging out clears
 * the login. Every main activity built here is destroyed after the test.
 */
package com.evnelio.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.view.FLPBlockedUsersActivity
import com.evnelio.app.view.FLPDeleteSurveyActivity
import com.evnelio.app.view.FLPEditAccountActivity
import com.evnelio.app.view.FLPFriendsListActivity
import com.evnelio.app.view.FLPManageTagsActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPStartActivity
import com.evnelio.app.view.ui.settings.SettingsFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        TestBackend.server
    }

    /**
     * Typed to FLPMainActivity controllers, since only openMain adds to it. A test that opens
     * settings twice leaves two entries here.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<FLPMainActivity>>()

    /** Opens the main screen; it is closed after the test, so it observes no later test's stores. */
    private fun openMain(): FLPMainActivity =
        Robolectric.buildActivity(FLPMainActivity::class.java).setup().also { opened.add(it) }.get()

    @org.junit.After
    fun closeMain() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun openSettings(): Pair<FLPMainActivity, SettingsFragment> {
        val main = openMain()
        // Setting selectedItemId on the bottom navigation selects the tab as a tap on it would,
        // which moves the nav host to the More destination.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_more
        ShadowLooper.idleMainLooper()
        // The cast throws when the primary navigation fragment is not a SettingsFragment.
        val settings = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        // A second idle lets the fragment fill its list before rows are looked up.
        ShadowLooper.idleMainLooper()
        return main to settings
    }

    /** The row of the settings list whose label starts with [label], scrolled into view. */
    private fun row(settings: SettingsFragment, label: String): View {
        // Takes the list to be the first child of the fragment's root view.
        val list = (settings.requireView() as ViewGroup).getChildAt(0) as RecyclerView
        for (position in 0 until list.adapter!!.itemCount) {
            // A RecyclerView only holds views for positions it has laid out, so each position is
            // scrolled to before its holder is asked for. A null holder skips that position.
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper()
            val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            // Matches by prefix because a row's text can carry its state after the label. For
            // example, "Multitask mode - hidden" matches "Multitask mode".
            if (texts(view).any { it.startsWith(label) }) return view
        }
        throw AssertionError("no row $label")
    }

    /**
     * The view followed by all of its descendants, depth first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Same rule as the top-level texts function: TextView texts under the view, in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun timerSettingsPersistAcrossARestart() {
        Social.login("toggles@settings.test")
        val (main, settings) = openSettings()
        // single fails when the row holds no switch or more than one.
        fun switchOf(label: String) = all(row(settings, label)).filterIsInstance<SwitchMaterial>().single()
        switchOf("Multitask mode").tap()
        switchOf("Timer direction").tap()
        ShadowLooper.idleMainLooper()
        // Finishing the first main screen leaves the reopened one to read the stored values
        // afresh.
        main.finish()

        // What a restart reads: the preference file behind UserInfo.
        val stored = UserInfo.preferences
        assertTrue(stored.getBoolean("multitaskDisabled", false))
        assertTrue(stored.getBoolean("timerCountUp", false))
        val (_, reopened) = openSettings()
        assertTrue(texts(row(reopened, "Multitask mode")).contains("Multitask mode - hidden"))
        assertTrue(texts(row(reopened, "Timer direction")).contains("Timer direction - counts up"))
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndReturnsToOnboarding() {
        Social.login("leaving@settings.test")
        // A local tag is stored first so the test can check that deletion also clears local data.
        Social.repository().localDataSource.insertTag(tagmodel.Tag("exams", "red", "tag-exams", 0))
        val (main, settings) = openSettings()
        row(settings, "Manage account").tap()
        ShadowLooper.idleMainLooper()
        val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Item 0 of the manage account menu is the one that leads to the confirmation fragment
        // looked up next.
        menu.listView.tapItem(0)
        ShadowLooper.idleMainLooper()
        val confirm = settings.parentFragmentManager.findFragmentByTag("ConfirmationDialogFragment") as androidx.fragment.app.DialogFragment
        (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        ShadowLooper.idleMainLooper()
        val survey = shadowOf(main).nextStartedActivity
        assertEquals(FLPDeleteSurveyActivity::class.java.name, survey.component!!.className)

        val screen = Robolectric.buildActivity(FLPDeleteSurveyActivity::class.java, survey).setup().get()
        screen.binding.reasonInput.setText("Exams are over")
        ShadowLooper.idleMainLooper()
        screen.binding.confirmButton.tap()
        // Moves the looper's clock by three seconds to run delayed work. The deletion request is
        // then awaited on the next line.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        Social.waitUntil { screen.viewModel.deleteStatus.value is NetworkResult.Success<*> }
        assertEquals(FLPStartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        assertNull(Social.repository().fetchCredentials())
        assertNull(Social.repository().localDataSource.fetchTag("exams"))
        // Asks the server whether the deleted email still has an account; Success holding false
        // means it does not.
        val exists = runBlocking { Social.repository().checkForUser("leaving@settings.test").first() }
        assertFalse((exists as NetworkResult.Success<*>).data as Boolean)
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        Social.login("links@settings.test")
        val (main, settings) = openSettings()
        val targets = mapOf(
            "Edit profile" to FLPEditAccountActivity::class.java,
            "Following/followers" to FLPFriendsListActivity::class.java,
            "View blocked users" to FLPBlockedUsersActivity::class.java,
            "Manage task tags" to FLPManageTagsActivity::class.java,
            "Evnelio Premium" to FLPPremiumActivity::class.java,
        )
        for ((label, screen) in targets) {
            row(settings, label).tap()
            ShadowLooper.idleMainLooper()
            // The label is the assertion message, so a failure names the row. Each started intent
            // is taken off the queue when read, so each row is checked only against its own start;
            // null when the row started nothing.
            assertEquals(label, screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun loggingOutClearsTheLoginAndReturnsToOnboarding() {
        Social.login("bye@settings.test")
        val (main, settings) = openSettings()
        row(settings, "Log out").tap()
        ShadowLooper.idleMainLooper()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        ShadowLooper.idleMainLooper()
        assertEquals(FLPStartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Both the repository's stored credentials and UserInfo's email must be empty after
        // logging out.
        assertNull(Social.repository().fetchCredentials())
        assertNull(UserInfo.loginEmail)
    }
}
