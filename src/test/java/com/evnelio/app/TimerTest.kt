package com.evnelio.app

import android.os.Looper
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.FLPTimerSetupActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.evnelio.app.view.TimerFragment
import com.evnelio.app.view.ui.dialogs.TagPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerTest {

    lateinit var user: LoggedInUser

    @Before
    fun setUp() {
        user = LoggedInUser("timer${System.nanoTime()}@t4.test")
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"maths\",\"colorID\":\"blue\"}")
    }

    @Test
    fun timerWithTagCountsPausesStopsAndIsSaved() {
        val setup = Robolectric.buildActivity(FLPTimerSetupActivity::class.java).setup().get()
        // 25 minutes, as the duration picker reports it, on the timer (not stopwatch) side
        setup.viewModel.setToStopwatch(false)
        setup.viewModel.durationChanged(0, 25)
        // the tag picker offers the user's tags from the server; pick "maths"
        setup.binding.timerFooterInclude.tagButton.performClick()
        ShadowLooper.idleMainLooper()
        val picker = setup.supportFragmentManager.findFragmentByTag("TagPickerFragment") as TagPickerDialog
        waitFor("tags") { picker.viewModel.userTags.value?.any { it.tag == "maths" } == true }
        val maths = picker.viewModel.userTags.value!!.first { it.tag == "maths" }
        picker.viewModel.selectTag(maths.identifier, maths.tag, maths.colorID)
        picker.binding!!.primaryButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("maths", setup.viewModel.selectedTagName.value)

        setup.binding.secondaryButton.performClick()
        waitFor("timer start") { shadowOf(setup).nextStartedActivity?.also { started = it } != null }
        assertEquals(FLPTimerActivity::class.java.name, started!!.component!!.className)
        assertEquals(25 * 60, CurrentTimer.duration)
        assertEquals("maths", CurrentTimer.tag)

        val timer = Robolectric.buildActivity(FLPTimerActivity::class.java, started).setup().get()
        waitFor("timer running") { CurrentTimer.isActive }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        val fragment = timer.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
        fragment.binding!!.breakButton.performClick()
        ShadowLooper.idleMainLooper()
        val breakDialog = timer.supportFragmentManager.findFragmentByTag("InfoDialogFragment") as DialogFragment
        (breakDialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(CurrentTimer.isPaused)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        fragment.binding!!.breakButton.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(CurrentTimer.isPaused)
        fragment.binding!!.endButton.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("summary") { shadowOf(timer).nextStartedActivity?.also { started = it } != null }
        assertEquals(FLPTimerSummaryActivity::class.java.name, started!!.component!!.className)
        val summary = Robolectric.buildActivity(FLPTimerSummaryActivity::class.java, started).setup().get()
        waitFor("upload") { CurrentTimer.uploaded }
        assertEquals("maths", summary.binding.saveButton.text.toString())
        val held = user.get("/api/Users/ActivitySession?activityID=" + summary.viewModel.pendingName).asJsonObject
        assertEquals("maths", held["sessionTag"].asString)
        assertEquals(1, held["numBreaks"].asInt)
        assertEquals((CurrentTimer.finalDuration / 1000).toInt(), held["sessionDuration"].asInt)
    }

    @Test
    fun aDiscardedSessionIsNeitherSummarisedNorUploaded() {
        // the state timer setup leaves for a 25-minute "maths" timer
        CurrentTimer.resetTimer()
        CurrentTimer.tag = "maths"
        CurrentTimer.customTimer = true
        CurrentTimer.duration = 25 * 60
        val timer = Robolectric.buildActivity(FLPTimerActivity::class.java).setup().get()
        waitFor("timer running") { CurrentTimer.isActive }
        val fragment = timer.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
        fragment.binding!!.endButton.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(timer.isFinishing)
        assertTrue(CurrentTimer.discarded)
        assertFalse(CurrentTimer.isActive)
        assertEquals(null, shadowOf(timer).nextStartedActivity)
        assertEquals(0, user.get("/api/Users/MyActivity").toString().split("maths").size - 1)
    }

    private var started: android.content.Intent? = null
}
