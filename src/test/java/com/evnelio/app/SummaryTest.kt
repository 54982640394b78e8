package com.evnelio.app

import android.content.Intent
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SummaryTest {

    @Test
    fun deletingIsPremiumOnly() {
        val user = LoggedInUser("summary${System.nanoTime()}@t4.test")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"maths\",\"colorID\":\"blue\"}")
        val sessionId = recordWithTimer("maths").viewModel.pendingName!!
        val intent = Intent(RuntimeEnvironment.getApplication(), FLPTimerSummaryActivity::class.java)
            .putExtra("intent_key_summary_id", sessionId)
        val summary = Robolectric.buildActivity(FLPTimerSummaryActivity::class.java, intent).setup().get()
        waitFor("session details") { summary.binding.saveButton.text.toString() == "maths" }
        summary.binding.deleteActivityButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(summary).nextStartedActivity.component!!.className)
        assertEquals(200, user.status("GET", "/api/Users/ActivitySession?activityID=$sessionId"))
    }
}
