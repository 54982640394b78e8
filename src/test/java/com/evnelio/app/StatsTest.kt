/*
 * Follows one premium session from the server into the stats tab and its summary screen, through a
 * retag and a delete, checking the server's record and each open screen after every step. Both
 * screens stay open together. Their controllers are kept in opened for tearDown, which also drops
 * the premium entitlement.
 */
package com.evnelio.app

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.evnelio.app.view.ui.dialogs.TagPickerDialog
import com.evnelio.app.view.ui.stats.StatsFragment
import com.evnelio.app.viewmodel.SessionItem
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class StatsTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // the screens stop here, so nothing of this test acts on a later one in the same JVM
        opened.forEach { it.pause().stop().destroy() }
        // Called with no entitlement, to undo the "premium" entitlement the test sets before it
        // starts.
        Purchases.setActiveEntitlementsForTest()
    }

    @Test
    fun aTimedSessionShowsInTheDaysStatsIsRetaggedInItsSummaryAndDeleted() {
        Purchases.setActiveEntitlementsForTest("premium")
        // The nanoTime suffix gives each run a new account, since the server is shared by the
        // whole JVM and keeps its data between tests.
        val user = LoggedInUser("stats${System.nanoTime()}@t4.test")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"physics\",\"colorID\":\"teal\"}")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"history\",\"colorID\":\"red\"}")
        // The summary's pendingName holds the recorded session's id, which is used below for every
        // server call and row match.
        val id = recordWithTimer("physics").viewModel.pendingName!!
        val held = user.get("/api/Users/ActivitySession?activityID=$id").asJsonObject

        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().also { opened += it }.get()
        // Selecting the stats tab. The looper is idled so the navigation runs before the fragment
        // is looked up.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_stats
        ShadowLooper.idleMainLooper()
        val stats = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as StatsFragment
        // Rows of this session only, matched by id, so other rows in the list don't count.
        fun shown() = stats.viewModel.statsItems.value!!.filterIsInstance<SessionItem>().filter { it.sessionID == id }

        // the calendar's day total and the day's list come from the server's records
        val today = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00").format(LocalDate.now())
        // Day totals are keyed by the day at midnight in the pattern above, and today's total must
        // equal the server's sessionDuration.
        waitFor("calendar totals") { stats.viewModel.dailyTotalsLive.value?.get(today) == held["sessionDuration"].asInt }
        // The tag was created as "physics" but the row shows it capitalised. singleOrNull also
        // fails the wait if the session is listed twice.
        waitFor("day list") { shown().singleOrNull()?.tag == "Physics" }

        clickRow(stats.binding.historyList, 0)
        // The tap starts the summary screen with the session id as its extra.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FLPTimerSummaryActivity::class.java.name, started.component!!.className)
        assertEquals(id, started.getStringExtra("intent_key_summary_id"))
        val summary = Robolectric.buildActivity(FLPTimerSummaryActivity::class.java, started).setup().also { opened += it }.get()
        waitFor("session details") { summary.binding.saveButton.text.toString() == "physics" }

        // Tapping the save button opens the tag picker, which is found by its fragment tag once
        // the looper has run.
        summary.binding.saveButton.tap()
        ShadowLooper.idleMainLooper()
        val picker = summary.supportFragmentManager.findFragmentByTag("TagPickerFragment") as TagPickerDialog
        waitFor("tags") { picker.viewModel.userTags.value?.any { it.tag == "history" } == true }
        val history = picker.viewModel.userTags.value!!.first { it.tag == "history" }
        picker.viewModel.selectTag(history.identifier, history.tag, history.colorID)
        picker.binding!!.primaryButton.tap()
        waitFor("new tag on the server") { user.get("/api/Users/ActivitySession?activityID=$id").asJsonObject["sessionTag"].asString == "history" }
        waitFor("new tag shown") { summary.binding.saveButton.text.toString() == "history" }
        // The stats list is still open under the summary, so the retag must reach it too, again
        // capitalised.
        waitFor("new tag in the day list") { shown().singleOrNull()?.tag == "History" }

        summary.binding.deleteActivityButton.tap()
        ShadowLooper.idleMainLooper()
        confirmYes(summary.supportFragmentManager.findFragmentByTag("ConfirmationDialogFragment") as DialogFragment)
        waitFor("deleted on the server") { user.status("GET", "/api/Users/ActivitySession?activityID=$id") == 404 }
        waitFor("summary closed") { summary.isFinishing }
        // The elvis binds tighter than ==, so a day with no entry counts as 0: null ?: 0 gives 0,
        // which equals 0.
        waitFor("gone from the day") { shown().isEmpty() && stats.viewModel.dailyTotalsLive.value?.get(today) ?: 0 == 0 }
    }
}
