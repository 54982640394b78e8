/*
 * Checks two paths out of the summary screen of a session recorded by recordWithTimer. A user
 * without premium can't delete the session, and a timer restarted from the summary keeps running
 * after the recording's screen is destroyed.
 */
package com.evnelio.app

import android.content.Intent
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SummaryTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Test
    fun deletingIsPremiumOnly() {
        // A new account per run, since the server keeps its data for the whole JVM.
        val user = LoggedInUser("summary${System.nanoTime()}@t4.test")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"maths\",\"colorID\":\"blue\"}")
        val sessionId = recordWithTimer("maths").viewModel.pendingName!!
        // Only the session id is kept, and the summary is opened anew from an explicit intent
        // carrying it.
        val intent = Intent(RuntimeEnvironment.getApplication(), FLPTimerSummaryActivity::class.java)
            .putExtra("intent_key_summary_id", sessionId)
        val summary = Robolectric.buildActivity(FLPTimerSummaryActivity::class.java, intent).setup().get()
        waitFor("session details") { summary.binding.saveButton.text.toString() == "maths" }
        summary.binding.deleteActivityButton.tap()
        ShadowLooper.idleMainLooper()
        // Deleting sends a free user to the premium screen instead, and the server still has the
        // session (200).
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(summary).nextStartedActivity.component!!.className)
        assertEquals(200, user.status("GET", "/api/Users/ActivitySession?activityID=$sessionId"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aTimerRestartedFromTheSummaryKeepsRunningOnceTheSummaryIsGone() {
        LoggedInUser("restart${System.nanoTime()}@t4.test")
            .call("POST", "/api/Stats/CreateTag", "{\"tag\":\"maths\",\"colorID\":\"blue\"}")
        val opened = mutableListOf<ActivityController<*>>()
        // recordWithTimer adds the controllers it builds to opened, and single() below requires
        // there to be exactly one.
        val summary = recordWithTimer("maths", opened)
        summary.binding.restartButton.tap()
        val started = shadowOf(summary).nextStartedActivity
        assertEquals(FLPTimerActivity::class.java.name, started.component!!.className)
        val timer = Robolectric.buildActivity(FLPTimerActivity::class.java, started).setup()
        assertTrue(summary.isFinishing)
        // That screen is destroyed before the timer is checked, so the checks see the state once
        // it is gone.
        opened.single().pause().stop().destroy()
        waitFor("timer running") { CurrentTimer.isActive }
        assertEquals("maths", CurrentTimer.tag)
        // The restart keeps the recorded tag and a 25-minute duration, 1500 seconds.
        assertEquals(25 * 60, CurrentTimer.duration)
        // This class has no tearDown, so the timer screen is destroyed here.
        timer.pause().stop().destroy()
    }
}
