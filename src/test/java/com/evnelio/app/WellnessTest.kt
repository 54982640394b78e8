package com.evnelio.app

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.evnelio.app.view.FLPMainActivity
import org.robolectric.annotation.Config
import com.evnelio.app.model.MediaService
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.WellnessHubPlayback
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.WellnessHubFragment
import com.evnelio.app.viewmodel.ItemGroupItem
import com.evnelio.app.viewmodel.SoundContentItem
import androidx.databinding.DataBindingUtil
import app.databinding.ListBindingImpl
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class WellnessTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    private var timerScreen: ActivityController<FLPTimerActivity>? = null
    private var service: ServiceController<MediaService>? = null

    @After
    fun tearDown() {
        timerScreen?.destroy()
        service?.destroy()
        // the chosen sound is stored as the device stores it; later timers in this JVM start with none
        WellnessHubPlayback.clear()
    }

    /** A 25-minute "maths" timer of [email] runs, its wellness hub page shown and the media service at hand. */
    private fun openHub(email: String): WellnessHubFragment {
        // Android creates Picasso's provider (from Picasso's manifest) before the app starts; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        LoggedInUser(email)
        CurrentTimer.resetTimer()
        CurrentTimer.tag = "maths"
        CurrentTimer.customTimer = true
        CurrentTimer.duration = 25 * 60
        timerScreen = Robolectric.buildActivity(FLPTimerActivity::class.java).setup()
        timerScreen!!.get().binding.pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        // what the device does for the app: runs the media service it starts and binds
        val app = timerScreen!!.get().application
        service = Robolectric.buildService(MediaService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java),
            service!!.get().onBind(Intent(app, MediaService::class.java)))
        return timerScreen!!.get().supportFragmentManager.fragments.filterIsInstance<WellnessHubFragment>().first()
    }

    @Test
    fun theHubsSoundsSectionIsOneRowOfItsSoundsAndATapPlaysOne() {
        val hub = openHub("grouped@t4.test")
        fun group() = hub.viewModel.trackItems.value.orEmpty().indexOfFirst { it is ItemGroupItem }
        waitFor("the Sounds section") { group() >= 0 }
        val list = hub.binding!!.postList
        val row = drawScreen(hub.requireActivity().window.decorView, list).first { list.getChildViewHolder(it).bindingAdapterPosition == group() }
        val sounds = DataBindingUtil.getBinding<ListBindingImpl>(row)!!.recyclerView
        assertEquals(listOf("Breathing Break", "Stretch Reset"), rowTexts(sounds))
        clickRow(sounds, 0)
        var started: Intent? = null
        waitFor("media service started") { shadowOf(hub.requireActivity().application).nextStartedService?.also { started = it } != null }
        assertEquals(TestBackend.server.baseUrl() + "/media/breathing-break.wav", started!!.getStringExtra("intent_key_content_url"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aSoundFromTheServersHubPlaysAndPausesInTheTimerAndStopsOnTheMainScreenOnceItRanOut() {
        val hub = openHub("wellness@t4.test")
        val timer = timerScreen!!.get()
        fun sound() = hub.viewModel.trackItems.value!!.indexOfFirst { (it as? SoundContentItem)?.soundName == "Breathing Break" }
        waitFor("sounds from the server") { sound() >= 0 }
        val url = (hub.viewModel.trackItems.value!![sound()] as SoundContentItem).contentUrl
        assertTrue(url, url.startsWith(TestBackend.server.baseUrl() + "/media/"))

        // what the device does for the app: decodes the stream
        val media = service!!
        val app = timer.application
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(2000, 100))

        clickRow(hub.binding!!.postList, sound())
        var started: Intent? = null
        waitFor("media service started") { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals(url, started!!.getStringExtra("intent_key_content_url"))
        media.withIntent(started).startCommand(0, 1)
        waitFor("playing") { WellnessHubPlayback.isPlaying }
        // the hub shows its pause button while the sound plays, its play button while it is paused
        val pause = hub.binding!!.backButton
        val play = hub.binding!!.menuButton
        waitFor("pause shown") { pause.visibility == View.VISIBLE && play.visibility == View.GONE }

        assertEquals("Pause", wordOn(pause))
        pause.tap()
        waitFor("paused") { !WellnessHubPlayback.isPlaying && play.visibility == View.VISIBLE && pause.visibility == View.GONE }
        play.tap()
        waitFor("playing again") { WellnessHubPlayback.isPlaying && pause.visibility == View.VISIBLE }

        // the user leaves the timer and comes back after it ran out (the wall clock here is the real one: the timer is
        // moved back instead): the main screen stops the sound service
        timerScreen!!.pause().stop()
        CurrentTimer.startTime -= 26 * 60_000L
        Robolectric.buildActivity(FLPMainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(MediaService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
