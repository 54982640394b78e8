package com.evnelio.app

import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.WellnessHubFragment
import com.evnelio.app.viewmodel.ContentItem
import com.evnelio.app.viewmodel.ItemGroupItem
import com.evnelio.app.viewmodel.SoundContentItem2
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WellnessTest {

    @Test
    fun theWellnessHubShowsTheServersSounds() {
        // Android creates Picasso's provider (from Picasso's manifest) before the app starts; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        LoggedInUser("wellness@t4.test")
        CurrentTimer.resetTimer()
        CurrentTimer.tag = "maths"
        CurrentTimer.customTimer = true
        CurrentTimer.duration = 25 * 60
        val timer = Robolectric.buildActivity(FLPTimerActivity::class.java).setup().get()
        timer.binding.pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        val hub = timer.supportFragmentManager.fragments.filterIsInstance<WellnessHubFragment>().first()
        waitFor("sounds from the server") {
            hub.viewModel.trackItems.value!!.flatMap { if (it is ItemGroupItem) it.items else listOf(it) }
                .any { ((it as? ContentItem)?.soundName ?: (it as? SoundContentItem2)?.soundName) == "Breathing Break" }
        }
    }
}
