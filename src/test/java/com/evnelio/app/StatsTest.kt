package com.evnelio.app

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.evnelio.app.view.ui.stats.StatsFragment
import com.evnelio.app.viewmodel.SessionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class StatsTest {

    @Test
    fun todaysSessionShowsInTheCalendarAndDayListAndOpensItsSummary() {
        val user = LoggedInUser("stats@t4.test")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"physics\",\"colorID\":\"teal\"}")
        val id = uploadSession(user, "physics")
        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_stats
        ShadowLooper.idleMainLooper()
        val stats = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as StatsFragment

        // the calendar's day total and the day's list come from the server's records
        val today = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00").format(LocalDate.now())
        waitFor("calendar totals") { stats.viewModel.dailyTotalsLive.value?.get(today) == 1500 }
        waitFor("day list") { stats.viewModel.statsItems.value!!.any { it is SessionItem && it.sessionID == id } }
        val item = stats.viewModel.statsItems.value!!.first { it is SessionItem } as SessionItem
        assertEquals("Physics", item.tag)

        clickRow(stats.binding.historyList, 0)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(FLPTimerSummaryActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getStringExtra("intent_key_summary_id"))
    }
}
