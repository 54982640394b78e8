package com.evnelio.app

import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPManageShortcutActivity
import com.evnelio.app.view.ui.home.HomeFragment
import com.evnelio.app.viewmodel.DashboardStatsItem
import com.evnelio.app.viewmodel.QuoteItem
import com.evnelio.app.viewmodel.SessionItem
import com.evnelio.app.viewmodel.TimerSetupFooterItem
import com.evnelio.app.viewmodel.ShortcutItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.evnelio.app.model.HomeFeed
import com.evnelio.app.viewmodel.EditButtonItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ChoiceButtonsBinding

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<FLPMainActivity>>()

    /** Opens the main screen; it is closed after the test, so it observes no later test's stores. */
    private fun openMain(): FLPMainActivity =
        Robolectric.buildActivity(FLPMainActivity::class.java).setup().also { opened.add(it) }.get()

    @org.junit.After
    fun closeMain() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun home(main: FLPMainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment

    private fun openHome(): HomeFragment {
        val main = openMain()
        val home = home(main)
        Social.waitUntil { home.viewModel.shortcuts.value!!.any { it is QuoteItem } }
        return home
    }

    /** Creates a shortcut through the manage-shortcut screen as the user fills it in. */
    private fun createShortcut(tag: String, minutes: Int, reminder: Boolean = false) {
        val screen = Robolectric.buildActivity(FLPManageShortcutActivity::class.java).setup().get()
        screen.viewModel.selectTag("tag-$tag", tag, null)
        screen.viewModel.selectTime(minutes * 60)
        screen.binding.enabledSwitch.isChecked = reminder
        ShadowLooper.idleMainLooper()
        assertTrue(screen.binding.saveButton.isEnabled)
        screen.binding.saveButton.performClick()
        Social.waitUntil { screen.isFinishing }
    }

    @Test
    fun homeShowsTheServersFeedAndTheStoredShortcuts() {
        Social.login("feed@home.test")
        Social.recordSession(1)
        createShortcut("reading", 25)
        val home = openHome()
        val items = home.viewModel.shortcuts.value!!
        val stats = items.filterIsInstance<DashboardStatsItem>().single()
        assertEquals("1d", stats.dayStreak)
        // the recent-activity header opens the stats tab
        items.filterIsInstance<TimerSetupFooterItem>().single().callback.invoke()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_stats, (home.activity as FLPMainActivity).binding.bottomNavigation.selectedItemId)
        assertEquals("study", items.filterIsInstance<SessionItem>().single().tag.lowercase())
        assertEquals("Reading", items.filterIsInstance<ShortcutItem>().single().tag)
        val stored = runBlocking { Social.repository().getAllLocalShortcuts().first() }
        assertEquals(listOf("Reading"), stored.map { it.tag })
    }

    private fun serverShortcuts(): List<String> = runBlocking {
        val feed = Social.repository().getHomeFeed(7).first().data as HomeFeed
        feed.sections!!.first { it.sectionName == "userShortcuts" }.shortcuts!!.map { it.tag!! }
    }

    @Test
    fun shortcutsAreMovedAndDeletedOnTheServerAndTheDevice() {
        Social.login("order@home.test")
        createShortcut("reading", 25)
        createShortcut("maths", 50)
        val home = openHome()
        val rows = home.viewModel.shortcuts.value!!
        val edit = rows.filterIsInstance<EditButtonItem>().single()
        edit.onDelete!!.invoke()
        val reading = rows.filterIsInstance<ShortcutItem>().first { it.tag == "Reading" }
        reading.moveDownHandler.invoke(reading)
        edit.onDelete!!.invoke()
        Social.waitUntil { home.viewModel.statusText.value is com.evnelio.app.model.source.remote.NetworkResult.Success }
        assertEquals(listOf("Maths", "Reading"), serverShortcuts())

        val maths = home.viewModel.shortcuts.value!!.filterIsInstance<ShortcutItem>().first { it.tag == "Maths" }
        maths.onLongClick.invoke()
        ShadowLooper.idleMainLooper()
        val confirm = home.parentFragmentManager.findFragmentByTag("ConfirmationDialogFragment") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Social.waitUntil { runBlocking { Social.repository().getAllLocalShortcuts().first() }.size == 1 }
        assertEquals(listOf("Reading"), serverShortcuts())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theShortcutActionsRowOpensAddShortcut() {
        Social.login("add@home.test")
        val home = openHome()
        val rows = drawScreen(home.requireActivity().window.decorView, home.binding!!.recyclerView)
        val actions = rows.firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ChoiceButtonsBinding }
        actions.leftButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(FLPManageShortcutActivity::class.java.name, shadowOf(home.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aShortcutsReminderFiresItsNotification() {
        Social.login("remind@home.test")
        createShortcut("piano", 30, reminder = true)
        openHome()
        val context = RuntimeEnvironment.getApplication()
        // the shortcut's weekly alarms (the oldest generation's daily upload alarm is not one)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.action == "com.evnelio.app.SHORTCUT_REMINDER" }
        assertEquals(7, alarms.size)
        alarms.first().operation!!.send()
        ShadowLooper.idleMainLooper()
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Time for Piano", shown.single().extras.getString("android.title"))
    }
}
