/*
 * Robolectric tests of the main screen's home tab and the manage-shortcut form: the feed's rows,
 * shortcuts kept on the device and on the server, edit mode with its move and hide controls,
 * shortcut reminders, the daily goal's progress and the taps that open other screens. Most tests
 * open FLPMainActivity through openMain or openHome; their controllers go into opened, and
 * closeMain destroys them after each test. Before a row is read, row scrolls the list to it and
 * lays the window out, because the list only binds rows it has laid out. Shortcuts are made
 * through the manage-shortcut screen, and serverShortcuts reads the home feed back from the
 * repository to compare the server's order with the screen's.
 */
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
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ChoiceButtonsBindingBase
import app.databinding.HomeCardsBinding
import app.databinding.ListItemShortcutBinding
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog
import com.evnelio.app.viewmodel.ListRowItem
import com.evnelio.app.viewmodel.TimerSetupItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.databinding.ChoiceButtonsBinding
import app.databinding.ButtonItemBinding
import app.databinding.CardButtonBinding
import app.databinding.CardItemBinding
import app.databinding.CardRowsBinding
import app.databinding.SessionCardBinding
import com.evnelio.app.view.FLPFocusSetupActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPTimerSetupActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.evnelio.app.viewmodel.LayoutItemModel
import app.databinding.ControlPanelBinding
import com.evnelio.app.model.pomodoro.PomodoroSetupActivity

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        // Only reads the property, so whatever set-up its getter or object holds runs before the
        // test body.
        TestBackend.server
    }

    /**
     * Main-screen controllers that closeMain pauses, stops and destroys after each test.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<FLPMainActivity>>()

    /** Opens the main screen; it is closed after the test, so it observes no later test's stores. */
    private fun openMain(): FLPMainActivity =
        Robolectric.buildActivity(FLPMainActivity::class.java).setup().also { opened.add(it) }.get()

    @org.junit.After
    fun closeMain() {
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * The home tab is the nav host's primary fragment; the cast fails if another fragment is
     * showing.
     */
    private fun home(main: FLPMainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment

    /**
     * Opens the main screen and waits until the home list holds a QuoteItem, the test's sign that
     * the feed has loaded.
     */
    private fun openHome(): HomeFragment {
        val main = openMain()
        val home = home(main)
        Social.waitUntil { home.viewModel.shortcuts.value!!.any { it is QuoteItem } }
        return home
    }

    /** Scrolls the home list to the row of [item], lays the screen out and gives that row's binding. */
    private fun row(home: HomeFragment, item: (Any) -> Boolean): ViewDataBinding {
        // Runs posted work first so the list matches the latest shortcuts value.
        ShadowLooper.idleMainLooper()
        val list = home.binding!!.recyclerView
        // indexOfFirst gives -1 when no item matches, and the !! lookup below then throws.
        val position = home.viewModel.shortcuts.value!!.indexOfFirst(item)
        list.scrollToPosition(position)
        layOut(home.requireActivity().window.decorView)
        val view = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Pending bindings run so the views hold the item's current values before the caller reads
        // or taps them.
        return DataBindingUtil.getBinding<ViewDataBinding>(view)!!.also { it.executePendingBindings() }
    }

    /**
     * The pomodoro row is the TimerSetupItem, bound with ControlPanelBinding.
     */
    private fun pomodoroRow(home: HomeFragment) = row(home) { it is TimerSetupItem } as ControlPanelBinding

    /**
     * The one-off timer row is a ListRowItem that is not a TimerSetupItem; the exclusion keeps the
     * pomodoro row out of the match.
     */
    private fun oneOffRow(home: HomeFragment) = row(home) { it is ListRowItem && it !is TimerSetupItem } as CardRowsBinding

    /** Taps the home list's EDIT / DONE button. */
    private fun tapEditOrDone(home: HomeFragment) = (row(home) { it is EditButtonItem } as ChoiceButtonsBindingBase).rightButton.tap()

    /** Creates a shortcut through the manage-shortcut screen as the user fills it in; gives the screen it then starts. */
    private fun createShortcut(tag: String, minutes: Int, reminder: Boolean = false): android.content.Intent {
        // Each call builds a fresh form, so several shortcuts can be made one after another.
        val screen = Robolectric.buildActivity(FLPManageShortcutActivity::class.java).setup().get()
        screen.viewModel.selectTag("tag-$tag", tag, null)
        // The duration is given in seconds: 25 minutes is 1500.
        screen.viewModel.selectTime(minutes * 60)
        // The switch is tapped only for a reminder; left alone it stays off.
        if (reminder) screen.binding.enabledSwitch.tap()
        ShadowLooper.idleMainLooper()
        // Save must be enabled once a tag and a time are chosen, or the shortcut is never stored.
        assertTrue(screen.binding.saveButton.isEnabled)
        screen.binding.saveButton.tap()
        Social.waitUntil { screen.isFinishing }
        // The intent the screen starts on saving; aShortcutsReminderFiresItsNotification opens the
        // main screen with it.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun homeShowsTheServersFeedAndTheStoredShortcuts() {
        Social.login("feed@home.test")
        // One minute recorded today gives a streak of "1d".
        Social.recordSession(1)
        createShortcut("reading", 25)
        val home = openHome()
        val items = home.viewModel.shortcuts.value!!
        val stats = items.filterIsInstance<DashboardStatsItem>().single()
        assertEquals("1d", stats.dayStreak)
        // the recent-activity header's button opens the stats tab
        (row(home) { it is TimerSetupFooterItem } as ButtonItemBinding).actionButton.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_stats, (home.activity as FLPMainActivity).binding.bottomNavigation.selectedItemId)
        // The recorded session's tag is compared without case.
        assertEquals("study", items.filterIsInstance<SessionItem>().single().tag.lowercase())
        // The tag is given as "reading" and comes back as "Reading", both on the home row and in
        // the device's store.
        assertEquals("Reading", items.filterIsInstance<ShortcutItem>().single().tag)
        val stored = runBlocking { Social.repository().getAllLocalShortcuts().first() }
        assertEquals(listOf("Reading"), stored.map { it.tag })
    }

    /**
     * Tags of the server's "userShortcuts" section in the feed's order, read through the
     * repository; first throws if that section is missing.
     */
    private fun serverShortcuts(): List<String> = runBlocking {
        val feed = Social.repository().getHomeFeed(7).first().data as HomeFeed
        feed.sections!!.first { it.sectionName == "userShortcuts" }.shortcuts!!.map { it.tag!! }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun shortcutsAreMovedAndDeletedOnTheServerAndTheDevice() {
        Social.login("order@home.test")
        createShortcut("reading", 25)
        // Reading is made first, so the starting order is Reading, Maths.
        createShortcut("maths", 50)
        val home = openHome()
        tapEditOrDone(home)
        val reading = row(home) { it is ShortcutItem && it.tag == "Reading" } as ListItemShortcutBinding
        // in edit mode the row between others shows both move buttons
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(reading.btnSecondary.visibility, reading.btnSave.visibility))
        // The tap moves Reading down one place, giving Maths, Reading.
        reading.btnSave.tap()
        // DONE leaves edit mode; the test then waits for the status to report success before
        // reading the server's order.
        tapEditOrDone(home)
        Social.waitUntil { home.viewModel.statusText.value is com.evnelio.app.model.source.remote.NetworkResult.Success }
        assertEquals(listOf("Maths", "Reading"), serverShortcuts())

        val maths = home.viewModel.shortcuts.value!!.filterIsInstance<ShortcutItem>().first { it.tag == "Maths" }
        // A long press asks for confirmation through a dialog fragment before deleting.
        maths.onLongClick.invoke()
        ShadowLooper.idleMainLooper()
        val confirm = home.parentFragmentManager.findFragmentByTag("ConfirmationDialogFragment") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        // Deleting Maths leaves one shortcut on the device and only Reading on the server.
        Social.waitUntil { runBlocking { Social.repository().getAllLocalShortcuts().first() }.size == 1 }
        assertEquals(listOf("Reading"), serverShortcuts())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theShortcutActionsRowOpensAddShortcut() {
        Social.login("add@home.test")
        val home = openHome()
        // drawScreen gives the list's drawn rows; the first with a ChoiceButtonsBinding is the
        // shortcut actions row.
        val rows = drawScreen(home.requireActivity().window.decorView, home.binding!!.recyclerView)
        val actions = rows.firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ChoiceButtonsBinding }
        actions.leftButton.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(FLPManageShortcutActivity::class.java.name, shadowOf(home.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun bothTimerRowsShowTheirMoveButtonsInEditModeOnly() {
        Social.login("move@home.test")
        val home = openHome()
        /** The move up and move down buttons of the pomodoro and the one-off timer rows that the screen shows. */
        fun shownMoveButtons(): Map<String, List<View>> {
            val pomodoro = pomodoroRow(home)
            // isShown is false if the view or any parent is hidden, so only buttons a user could
            // see are kept.
            val pomodoroButtons = listOf(pomodoro.cancelButton, pomodoro.confirmButton).filter { it.isShown }
            val oneOff = oneOffRow(home)
            return mapOf("pomodoro" to pomodoroButtons, "one-off" to listOf(oneOff.deleteButton, oneOff.editButton).filter { it.isShown })
        }
        assertEquals(mapOf("pomodoro" to emptyList<View>(), "one-off" to emptyList()), shownMoveButtons())
        tapEditOrDone(home)
        // The position is read after entering edit mode, so the move below is measured from there.
        val pomodoroAt = home.viewModel.pomodoroTimerVM.position
        val shown = shownMoveButtons()
        assertTrue(shown.toString(), shown.values.all { it.isNotEmpty() })
        shown.getValue("pomodoro").first().tap()
        ShadowLooper.idleMainLooper()
        assertTrue(home.viewModel.pomodoroTimerVM.position != pomodoroAt)
    }

    @Test
    fun hidingOneTimerRowHidesThatRowAlone() {
        Social.login("hide@home.test")
        val home = openHome()
        fun shownCards() = mapOf("pomodoro" to pomodoroRow(home).contentPanel.isShown, "one-off" to oneOffRow(home).expandableRow.isShown)
        tapEditOrDone(home)
        // First round: the pomodoro row is marked hidden, the one-off row is not.
        pomodoroRow(home).closeButton.tap()
        assertTrue(pomodoroRow(home).closeButton.isSelected)
        tapEditOrDone(home)
        assertEquals(mapOf("pomodoro" to false, "one-off" to true), shownCards())
        tapEditOrDone(home)
        // Second round: a second tap unmarks the pomodoro row and the one-off row is marked, so
        // the result swaps to pomodoro shown and one-off hidden.
        pomodoroRow(home).closeButton.tap()
        oneOffRow(home).backButton.tap()
        assertEquals(listOf(false, true), listOf(pomodoroRow(home).closeButton.isSelected, oneOffRow(home).backButton.isSelected))
        tapEditOrDone(home)
        assertEquals(mapOf("pomodoro" to true, "one-off" to false), shownCards())
    }

    @Test
    fun thePomodoroRowIsDrawnInItsOwnLayoutAndOpensThePomodoroSetUp() {
        Social.login("pomodoro@home.test")
        val home = openHome()
        // list_item_pomodoro_timer's binding, not the one-off timer row's
        val pomodoro = pomodoroRow(home)
        // The screen is drawn so the card panel is laid out before it is tapped.
        drawScreen(home.requireActivity().window.decorView)
        pomodoro.cardPanel.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(PomodoroSetupActivity::class.java.name, shadowOf(home.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aShortcutsReminderFiresItsNotification() {
        Social.login("remind@home.test")
        // saving starts the main screen afresh, whose home loads the feed and sets the alarms
        val restart = createShortcut("piano", 30, reminder = true)
        val main = Robolectric.buildActivity(FLPMainActivity::class.java, restart).setup().also { opened.add(it) }
        Social.waitUntil { home(main.get()).viewModel.shortcuts.value!!.any { it is QuoteItem } }
        val context = RuntimeEnvironment.getApplication()
        // the shortcut's weekly alarms (the oldest generation's daily upload alarm is not one)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.action == "com.evnelio.app.SHORTCUT_REMINDER" }
        // Seven weekly alarms, one for each day of the week.
        assertEquals(7, alarms.size)
        // a weekday already past this week rings next week, not at once
        assertTrue(alarms.all { it.triggerAtMs > System.currentTimeMillis() })
        // Sends the first alarm's PendingIntent as the alarm manager would when it rings.
        alarms.first().operation!!.send()
        ShadowLooper.idleMainLooper()
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // The notification's title uses the stored tag, capitalised as "Piano".
        assertEquals("Time for Piano", shown.single().extras.getString("android.title"))
    }

    /** Taps [view] on the home screen and gives the screen it starts. */
    private fun opens(home: HomeFragment, view: View): String? {
        view.tap()
        ShadowLooper.idleMainLooper()
        return shadowOf(home.requireActivity()).nextStartedActivity?.component?.className
    }

    @Test
    fun homeRowsOpenTheirScreensOnATap() {
        Social.login("rowtaps@home.test")
        Social.recordSession(1)
        val home = openHome()
        val oneOff = oneOffRow(home)
        // outside edit mode the row shows no move buttons
        assertFalse(oneOff.editButton.isShown || oneOff.deleteButton.isShown)
        assertEquals(FLPTimerSetupActivity::class.java.name, opens(home, oneOff.cardView))
        assertEquals(FLPFocusSetupActivity::class.java.name, opens(home, (row(home) { it is LayoutItemModel } as CardButtonBinding).cardView))
        assertEquals(FLPTimerSummaryActivity::class.java.name, opens(home, (row(home) { it is SessionItem } as CardItemBinding).cardView))
        // "See all" shortcuts is premium: a free user gets the paywall
        assertEquals(FLPPremiumActivity::class.java.name, opens(home, (row(home) { it is EditButtonItem } as ChoiceButtonsBindingBase).contentFrame))
        // the day streak opens the stats tab
        (row(home) { it is DashboardStatsItem } as SessionCardBinding).secondaryCardView.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_stats, (home.activity as FLPMainActivity).binding.bottomNavigation.selectedItemId)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aNewGoalShowsTheProgressOfTodaysMinutes() {
        Social.login("progress@home.test")
        Social.recordSession(20)
        val home = openHome()
        // The view model's job is left to finish first, so the goal is set on top of the loaded
        // stats.
        Social.waitUntil { home.viewModel.timerJob!!.isCompleted }
        (row(home) { it is DashboardStatsItem } as HomeCardsBinding).dividerView.tap()
        ShadowLooper.idleMainLooper()
        val picker = home.requireActivity().supportFragmentManager.findFragmentByTag("DurationPickerFragment") as DurationPickerDialog
        // Two hours and no minutes set a goal of 120 minutes.
        picker.binding!!.hoursPicker.value = 2
        picker.binding!!.minutePicker.value = 0
        picker.binding!!.saveButton.tap()
        // 20 of 120 minutes
        assertEquals(16, (row(home) { it is DashboardStatsItem } as HomeCardsBinding).progressView.progress)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun eachTimerRowShowsOnceAfterTwoRefreshes() {
        Social.login("rows@home.test")
        // The controller is kept so the test can pause and resume the main screen.
        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().also { opened.add(it) }
        val home = home(main.get())
        Social.waitUntil { home.viewModel.shortcuts.value!!.any { it is QuoteItem } }
        // coming back to home after each new shortcut refreshes its rows from the device's store
        createShortcut("reading", 25)
        // Pausing and resuming after each shortcut refreshes home twice, the case the test name
        // refers to.
        main.pause().resume()
        createShortcut("maths", 50)
        main.pause().resume()
        // Waits until both new shortcuts have arrived on home before checking the rows.
        Social.waitUntil { home.viewModel.shortcuts.value!!.count { it is ShortcutItem } == 2 }
        val list = home.binding!!.recyclerView
        // every row is laid out on the phone's screen, one screen at a time
        val shown = (list.adapter as com.evnelio.app.view.TimeTagItemAdapter).items
        // Each position is scrolled to and laid out on its own, because only rows on screen have
        // view holders.
        shown.indices.forEach { position ->
            list.scrollToPosition(position)
            layOut(home.requireActivity().window.decorView)
            assertTrue(list.findViewHolderForAdapterPosition(position)!!.itemView.isShown)
        }
        // Two refreshes must not add a second pomodoro row.
        assertEquals(1, shown.count { it is TimerSetupItem })
        // Nor a second one-off timer row.
        assertEquals(1, shown.count { it is ListRowItem && it !is TimerSetupItem })
        // The server keeps the shortcuts in the order they were made.
        assertEquals(listOf("Reading", "Maths"), serverShortcuts())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theShortcutFormShowsThePickedDurationAndSavesNoEmptyForm() {
        Social.login("form@home.test")
        val screen = Robolectric.buildActivity(FLPManageShortcutActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        layOut(screen.window.decorView)
        val save = screen.binding.saveButton
        // a finger's tap on Save
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A real down and up at Save's centre goes through touch handling, which a disabled
            // button ignores.
            save.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, save.width / 2f, save.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
        // With an empty form, Save stays disabled and the screen stays open.
        assertTrue(!save.isEnabled && !screen.isFinishing)
        screen.binding.iconPicker.durationButton.tap()
        ShadowLooper.idleMainLooper()
        val picker = screen.supportFragmentManager.findFragmentByTag("DurationPickerFragment") as DurationPickerDialog
        picker.binding!!.minutePicker.value = 25
        picker.binding!!.saveButton.tap()
        ShadowLooper.idleMainLooper()
        // Pending bindings run so valueText shows the chosen duration.
        screen.binding.executePendingBindings()
        assertEquals("25 min", screen.binding.valueText.text.toString())
        // Nothing was saved, so the server's shortcut section stays empty.
        assertEquals(emptyList<String>(), serverShortcuts())
    }
}
