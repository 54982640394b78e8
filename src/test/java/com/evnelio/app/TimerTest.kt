/*
 * Runs the timer screen against the server for an account made before each test with a "maths"
 * tag. CurrentTimer is global state shared with the app, so openTimer resets it and sets the tag,
 * custom flag and duration in seconds before building the screen. Every controller built goes into
 * opened, which tearDown destroys. The tests cover a saved session, a discarded one, the premium
 * info for a free user's break icon across a recreate, the notification and exact-alarm permission
 * cards, and a custom duration picked in timer setup.
 */
package com.evnelio.app

import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.DurationButton
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.FLPTimerSetupActivity
import com.evnelio.app.view.TagButton
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog
import com.evnelio.app.view.TimerFragment
import com.evnelio.app.view.ui.dialogs.PremiumInfoDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import androidx.core.view.children
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class TimerTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // the timer screens stop here, so nothing of this test acts on a later one in the same JVM
        opened.forEach { it.pause().stop().destroy() }
    }

    lateinit var user: LoggedInUser

    @Before
    fun setUp() {
        user = LoggedInUser("timer${System.nanoTime()}@t4.test")
        // The tag the timers here use. Setup's chips show it capitalised as "Maths".
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"maths\",\"colorID\":\"blue\"}")
    }

    @Test
    fun timerWithTagCountsPausesStopsAndIsSaved() {
        val summary = recordWithTimer("maths")
        assertEquals("maths", summary.binding.saveButton.text.toString())
        val held = user.get("/api/Users/ActivitySession?activityID=" + summary.viewModel.pendingName).asJsonObject
        assertEquals("maths", held["sessionTag"].asString)
        assertEquals(1, held["numBreaks"].asInt)
        // The server keeps whole seconds and finalDuration is in milliseconds: 90500 ms gives
        // 90500 / 1000 = 90.
        assertEquals((CurrentTimer.finalDuration / 1000).toInt(), held["sessionDuration"].asInt)
    }

    /** Opens the timer screen in the state timer setup leaves for a "maths" timer of [minutes]. */
    private fun openTimer(minutes: Int): FLPTimerActivity {
        // Reset first so values left by an earlier test in the same JVM don't carry over.
        CurrentTimer.resetTimer()
        CurrentTimer.tag = "maths"
        CurrentTimer.customTimer = true
        CurrentTimer.duration = minutes * 60
        return Robolectric.buildActivity(FLPTimerActivity::class.java).setup().also { opened += it }.get()
    }

    @Test
    fun aDiscardedSessionIsNeitherSummarisedNorUploaded() {
        val timer = openTimer(25)
        waitFor("timer running") { CurrentTimer.isActive }
        val fragment = timer.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
        // Ending the timer shows a dialog, and its negative button discards the session.
        fragment.binding!!.endButton.tap()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).tap()
        ShadowLooper.idleMainLooper()
        assertTrue(timer.isFinishing)
        assertTrue(CurrentTimer.discarded)
        assertFalse(CurrentTimer.isActive)
        // No screen is started after the discard, so no summary is shown.
        assertEquals(null, shadowOf(timer).nextStartedActivity)
        // Counts "maths" in the account's activity as text: splitting "a maths b" gives 2 parts,
        // so 1 mention. A count of 0 means nothing was uploaded.
        assertEquals(0, user.get("/api/Users/MyActivity").toString().split("maths").size - 1)
    }

    @Test
    fun aFreeUsersBreakIconOnAFortyMinuteTimerOpensThePremiumInfo() {
        val timer = openTimer(40)
        val fragment = timer.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
        ShadowLooper.idleMainLooper()
        fragment.binding!!.breakIcon.tap()
        ShadowLooper.idleMainLooper()
        // The dialog lives in the timer fragment's parent fragment manager and is found by its
        // tag.
        assertTrue(fragment.parentFragmentManager.findFragmentByTag("PremiumInfoDialog") != null)
        // the phone turns: the screen is made again, the dialog with it, keeping its source
        val turned = opened.last().recreate().get() as FLPTimerActivity
        ShadowLooper.idleMainLooper()
        val info = turned.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
            .parentFragmentManager.findFragmentByTag("PremiumInfoDialog") as PremiumInfoDialogFragment
        assertEquals("timeblock timer details card", info.premiumSource)
    }

    @Test
    fun theTimerAsksForNotificationsAndThenForExactAlarms() {
        // Exact alarms start refused, so the exact-alarm card comes up once notifications are
        // granted.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val timer = openTimer(25)
        val fragment = timer.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
        val binding = fragment.binding!!
        // the explainer offered on Android 13+: "not now" leaves the notification card on the timer
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button_3).tap()
        ShadowLooper.idleMainLooper()
        // tagCard is the notification card here, and it stays visible after "not now".
        assertEquals(View.VISIBLE, binding.tagCard.visibility)

        assertEquals("Dismiss", wordOn(binding.titleText))
        assertTrue(wordOn(binding.taskCard).endsWith("Join live room"))
        // the card asks for the permission; once granted it goes and the exact-alarm card comes
        binding.settingsButton.tap()
        // The card's button asks for POST_NOTIFICATIONS alone.
        val request = shadowOf(timer).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(timer.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The result is delivered by hand: the permission is granted on the application, then the
        // activity's callback gets the request's own code and permissions with a granted result.
        timer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, binding.tagCard.visibility)
        // Granting hides the notification card and shows modeCard, the exact-alarm one.
        assertEquals(View.VISIBLE, binding.modeCard.visibility)

        // which opens the system's exact-alarm setting for this app
        assertEquals("Allow exact alarms", wordOn(binding.subtitleText))
        binding.subtitleText.tap()
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(timer).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.action)
        // The settings intent names this app by a package: URI, and the card hides once the intent
        // is sent.
        assertEquals("package:" + timer.packageName, settings.dataString)
        assertEquals(View.GONE, binding.modeCard.visibility)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aCustomDurationKeepsTheTagChipsAndShowsInTheTimeSection() {
        val setup = Robolectric.buildActivity(FLPTimerSetupActivity::class.java).setup().also { opened += it }.get()
        val footer = setup.binding.timerFooterInclude
        waitFor("tag chip") { footer.innerInclude.layout.children.any { it is TagButton && it.text == "Maths" } }
        // The tag chip is selected before the duration changes, so the check below shows that the
        // duration change keeps it.
        footer.innerInclude.layout.children.first { it is TagButton }.tap()
        footer.durationButton.tap()
        ShadowLooper.idleMainLooper()
        val picker = setup.supportFragmentManager.findFragmentByTag("DurationPickerFragment") as DurationPickerDialog
        // 25 minutes is not among the preset buttons.
        picker.binding!!.minutePicker.value = 25
        picker.binding!!.saveButton.tap()
        ShadowLooper.idleMainLooper()
        assertTrue(footer.innerInclude.layout.children.single { it is TagButton }.isSelected)
        // The presets stay as they were, and the custom 25 minutes shows on the duration button
        // instead.
        assertEquals(listOf("5 min", "10 min", "20 min", "30 min", "40 min"),
            footer.tagsLayout.children.map { (it as DurationButton).text.toString() }.toList())
        assertEquals("25 min", footer.durationButton.text.toString())
        // selectedTime is in seconds: 25 * 60 = 1500.
        assertEquals(25 * 60, setup.viewModel.selectedTime.value)
    }
}
