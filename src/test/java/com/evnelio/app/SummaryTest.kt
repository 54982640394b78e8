package com.evnelio.app

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.evnelio.app.view.ui.dialogs.TagPickerDialog
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SummaryTest {

    lateinit var user: LoggedInUser
    lateinit var sessionId: String

    @Before
    fun setUp() {
        user = LoggedInUser("summary${System.nanoTime()}@t4.test")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"maths\",\"colorID\":\"blue\"}")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"history\",\"colorID\":\"red\"}")
        sessionId = uploadSession(user, "maths")
    }

    @After
    fun tearDown() {
        Purchases.setActiveEntitlementsForTest()
    }

    private fun openSummary(): FLPTimerSummaryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FLPTimerSummaryActivity::class.java)
            .putExtra("intent_key_summary_id", sessionId)
        val summary = Robolectric.buildActivity(FLPTimerSummaryActivity::class.java, intent).setup().get()
        waitFor("session details") { summary.binding.saveButton.text.toString() == "maths" }
        return summary
    }

    @Test
    fun pastSessionIsRetaggedAndDeletedAfterConfirm() {
        Purchases.setActiveEntitlementsForTest("premium")
        val summary = openSummary()
        summary.binding.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        val picker = summary.supportFragmentManager.findFragmentByTag("TagPickerFragment") as TagPickerDialog
        waitFor("tags") { picker.viewModel.userTags.value?.any { it.tag == "history" } == true }
        val history = picker.viewModel.userTags.value!!.first { it.tag == "history" }
        picker.viewModel.selectTag(history.identifier, history.tag, history.colorID)
        picker.binding!!.primaryButton.performClick()
        waitFor("new tag on the server") { user.get("/api/Users/ActivitySession?activityID=$sessionId").asJsonObject["sessionTag"].asString == "history" }
        waitFor("new tag shown") { summary.binding.saveButton.text.toString() == "history" }

        summary.binding.deleteActivityButton.performClick()
        ShadowLooper.idleMainLooper()
        val confirm = summary.supportFragmentManager.findFragmentByTag("ConfirmationDialogFragment") as DialogFragment
        confirmYes(confirm)
        waitFor("deleted on the server") { user.status("GET", "/api/Users/ActivitySession?activityID=$sessionId") == 404 }
    }

    @Test
    fun deletingIsPremiumOnly() {
        val summary = openSummary()
        summary.binding.deleteActivityButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(summary).nextStartedActivity.component!!.className)
        assertEquals(200, user.status("GET", "/api/Users/ActivitySession?activityID=$sessionId"))
    }
}
