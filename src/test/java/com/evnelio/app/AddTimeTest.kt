/*
 * Robolectric tests of adding missed time from the stats screen. openStats gives each test a new
 * account with an "art" tag, opens the main activity on the stats tab and waits for the day list.
 * With a premium entitlement, the first test twice follows the list's last row into
 * FLPAddTimeActivity, picks the tag and a duration, submits, and then waits for the stats to show
 * both sessions. The second test checks that without an entitlement the same row opens
 * FLPPremiumActivity.
 */
package com.evnelio.app

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.view.DurationButton
import com.evnelio.app.view.FLPAddTimeActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.TagButton
import com.evnelio.app.view.ui.stats.StatsFragment
import com.evnelio.app.viewmodel.SessionItem
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class AddTimeTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * Every activity controller a test builds is added here, so tearDown can pause, stop and
     * destroy it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // the screens stop here, so nothing of this test acts on a later one in the same JVM
        opened.forEach { it.pause().stop().destroy() }
        // Called with no entitlements, the counterpart of the "premium" one the first test grants.
        Purchases.setActiveEntitlementsForTest()
    }

    private fun openStats(email: String): Pair<FLPMainActivity, StatsFragment> {
        val user = LoggedInUser(email)
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"art\",\"colorID\":\"orange\"}")
        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().also { opened += it }.get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_stats
        // Runs the posted navigation work so the stats fragment exists before it is looked up.
        ShadowLooper.idleMainLooper()
        val stats = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as StatsFragment
        waitFor("day list") { stats.viewModel.statsItems.value!!.isNotEmpty() }
        return main to stats
    }

    /**
     * Looks only at the direct children of group and returns the first one of type T that matches,
     * or null.
     */
    private inline fun <reified T : View> child(group: ViewGroup, crossinline match: (T) -> Boolean): T? =
        (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<T>().firstOrNull { match(it) }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun missedSessionsAddedFromStatsShowInTheDay() {
        Purchases.setActiveEntitlementsForTest("premium")
        val (main, stats) = openStats("addtime${System.nanoTime()}@t4.test")
        // two entries for today: both start at its midnight
        for (minutes in listOf(30, 60)) {
            clickRow(stats.binding.historyList, stats.viewModel.statsItems.value!!.size - 1) // "add missed time"
            // The intent the row started is reused below to build the add-time activity.
            val started = shadowOf(main).nextStartedActivity
            assertEquals(FLPAddTimeActivity::class.java.name, started.component!!.className)

            val add = Robolectric.buildActivity(FLPAddTimeActivity::class.java, started).setup().also { opened += it }.get()
            val section = add.binding.includedSection
            waitFor("tag chip") { child<TagButton>(section.innerInclude.layout) { it.text == "Art" } != null }
            child<TagButton>(section.innerInclude.layout) { it.text == "Art" }!!.tap()
            // Durations are in seconds: 30 minutes is 1800 and 60 minutes is 3600.
            child<DurationButton>(section.tagsLayout) { it.duration == minutes * 60 }!!.tap()
            assertTrue(add.viewModel.submitEnabled.value!!)
            add.binding.submitButton.tap()
            waitFor("saved") { add.isFinishing }
        }

        // the app flags stats for a refresh; the day's list and the calendar's total come from the server
        val today = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00").format(LocalDate.now())
        // Passes once both Art sessions are in the view model and in the shown rows, and today's
        // total is 5400 seconds (30 plus 60 minutes).
        waitFor("missed sessions in the day") {
            stats.viewModel.statsItems.value!!.count { it is SessionItem && it.tag == "Art" } == 2 &&
                rowTexts(stats.binding.historyList).count { it.contains("Art") } == 2 &&
                stats.viewModel.dailyTotalsLive.value?.get(today) == 90 * 60
        }
    }

    @Test
    fun addingMissedTimeIsPremiumOnly() {
        val (main, stats) = openStats("addtimefree${System.nanoTime()}@t4.test")
        clickRow(stats.binding.historyList, stats.viewModel.statsItems.value!!.size - 1)
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
