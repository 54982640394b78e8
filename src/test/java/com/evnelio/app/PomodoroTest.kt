/*
 * Runs the pomodoro setup and timer screens for a free and for a premium user, each logged in as a
 * test user with one tag created on the server. The free test checks that the standard option
 * starts the paywall, that the beginner option with a chosen tag starts the timer at 20 minutes,
 * and that the phases run focus, short break, focus, long break and hold across a stop and
 * restart. The premium test picks 30 and 10 minutes in the custom sheet and checks that the timer
 * starts with them. Controllers are kept in opened, and entitlements are reset after each test.
 */
package com.evnelio.app

import android.view.ViewGroup
import com.evnelio.app.model.pomodoro.PomodoroSetupActivity
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.TagButton
import com.evnelio.app.view.TimerFragment
import com.evnelio.app.viewmodel.PomodoroPhase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import androidx.appcompat.app.AlertDialog
import com.evnelio.app.model.pomodoro.CustomPomodoroBottomSheet
import com.revenuecat.purchases.Purchases

@RunWith(RobolectricTestRunner::class)
class PomodoroTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // the timer screens stop here, so nothing of this test acts on a later one in the same JVM
        opened.forEach { it.pause().stop().destroy() }
        // Called with no entitlements after every test, so the premium set in
        // aPremiumUserStartsACustomPomodoro is not left in place for a later test.
        Purchases.setActiveEntitlementsForTest()
    }

    @Test
    fun aFreeUserRunsTheBeginnerPomodoroButNotTheLongerOnes() {
        val user = LoggedInUser("pomodoro@t4.test")
        // Creates the tag as lower-case music on the server; the chip looked for below reads
        // Music.
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"music\",\"colorID\":\"pink\"}")
        val setup = Robolectric.buildActivity(PomodoroSetupActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // premium limit: the standard pomodoro opens the paywall
        setup.binding.pomodoroOptions.standardOption.tap()
        // nextStartedActivity consumes this paywall intent, so the later read after Start sees the
        // timer's intent.
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(setup).nextStartedActivity.component!!.className)

        setup.binding.pomodoroOptions.beginnerOption.tap()
        val tags: ViewGroup = setup.binding.pomodoroOptions.loadingLayout.layout
        // The chips load from the server, so the test waits until one TagButton reads Music before
        // tapping it.
        waitFor("tag chips") { (0 until tags.childCount).any { (tags.getChildAt(it) as? TagButton)?.text == "Music" } }
        (0 until tags.childCount).map { tags.getChildAt(it) }.first { (it as? TagButton)?.text == "Music" }.tap()
        setup.binding.startButton.tap()
        val started = shadowOf(setup).nextStartedActivity
        assertEquals(FLPTimerActivity::class.java.name, started.component!!.className)
        assertTrue(CurrentTimer.isPomodoro)
        // The beginner focus length is kept in seconds: 20 * 60 = 1200.
        assertEquals(20 * 60, CurrentTimer.duration)
        // The stored tag is the server's lower-case name, not the chip's text.
        assertEquals("music", CurrentTimer.tag)

        // the beginner set: focus, short break, focus, long break (2 cycles)
        val timer = Robolectric.buildActivity(FLPTimerActivity::class.java, started).setup().also { opened += it }.get()
        waitFor("timer running") { CurrentTimer.isActive }
        val fragment = timer.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
        // Starts with the current phase and adds one after each of the three steps, giving four
        // entries to compare.
        val phases = mutableListOf(fragment.viewModel.phase)
        repeat(3) {
            // a focus phase shows no skip button: its 20 minutes run out; a break is skipped
            if (fragment.viewModel.phase == PomodoroPhase.FOCUS) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(20).plusSeconds(1))
            else fragment.binding!!.pauseButton.tap()
            // Idles so the phase change caused by the elapsed time or by the tap is applied before
            // the phase is read.
            ShadowLooper.idleMainLooper()
            phases += fragment.viewModel.phase
        }
        assertEquals(listOf(PomodoroPhase.FOCUS, PomodoroPhase.SHORT_BREAK, PomodoroPhase.FOCUS, PomodoroPhase.LONG_BREAK), phases)
        // leaving the app during the long break and coming back keeps the set where it was
        opened.last().pause().stop().start().resume()
        assertEquals(PomodoroPhase.LONG_BREAK, fragment.viewModel.phase)
    }

    /** Picks [minutes] in the list the sheet's length row opens. */
    private fun pickLength(row: android.view.View, minutes: Int) {
        row.tap()
        ShadowLooper.idleMainLooper()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The list offers lengths in 5-minute steps from 5, so 30 minutes is index 30 / 5 - 1 = 5
        // and 10 minutes is index 1; integer division rounds any other value down.
        val index = minutes / 5 - 1
        list.tapItem(index)
        ShadowLooper.idleMainLooper()
    }

    /**
     * The fixed qualifiers lay the screen and bottom sheet out at 411 by 891 dp, xhdpi.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aPremiumUserStartsACustomPomodoro() {
        val user = LoggedInUser("custom@pomodoro.test")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"art\",\"colorID\":\"pink\"}")
        // The premium entitlement is set before the setup screen is built.
        Purchases.setActiveEntitlementsForTest("premium")
        val setup = Robolectric.buildActivity(PomodoroSetupActivity::class.java).setup().also { opened += it }.get()
        ShadowLooper.idleMainLooper()
        setup.binding.pomodoroOptions.customOptionEdit.tap()
        ShadowLooper.idleMainLooper()
        // The sheet is found by the tag it was shown with; the cast fails if no such sheet is
        // showing.
        val sheet = setup.supportFragmentManager.findFragmentByTag("CustomPomodoroBottomSheet") as CustomPomodoroBottomSheet
        val view = sheet.requireView()
        drawScreen(sheet.requireDialog().window!!.decorView)
        pickLength(view.findViewById(R.id.footerLayout), 30) // focus
        pickLength(view.findViewById(R.id.headerLayout), 10) // break
        view.findViewById<android.view.View>(R.id.saveButton).tap()
        ShadowLooper.idleMainLooper()
        // Saving applies both picks at once: 30 * 60 = 1800 s of focus and 10 * 60 = 600 s of
        // short break.
        assertEquals(30 * 60, CurrentTimer.duration)
        assertEquals(10 * 60, CurrentTimer.pomodoroConfig!!.shortBreakSeconds)

        val tags: ViewGroup = setup.binding.pomodoroOptions.loadingLayout.layout
        waitFor("tag chips") { (0 until tags.childCount).any { (tags.getChildAt(it) as? TagButton)?.text == "Art" } }
        (0 until tags.childCount).map { tags.getChildAt(it) }.first { (it as? TagButton)?.text == "Art" }.tap()
        setup.binding.startButton.tap()
        val started = shadowOf(setup).nextStartedActivity
        Robolectric.buildActivity(FLPTimerActivity::class.java, started).setup().also { opened += it }
        waitFor("timer running") { CurrentTimer.isActive }
        // The running timer still holds the custom 1800 s.
        assertEquals(30 * 60, CurrentTimer.duration)
    }
}
