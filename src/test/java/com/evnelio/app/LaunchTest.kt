/*
 * Checks first-launch routing. LaunchActivity is built and the main looper is drained. The intent
 * it queues must name FLPStartActivity. That same intent then builds the onboarding screen, whose
 * pager must hold five pages and which must have a next button.
 */
package com.evnelio.app

import com.evnelio.app.view.FLPStartActivity
import com.evnelio.app.view.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        // Touching TestBackend.server before any activity is built makes its first-access setup
        // run ahead of the screens under test.
        TestBackend.server
    }

    @Test
    fun newUserIsRoutedToOnboarding() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Drains queued main-looper work, so a start that was posted there is seen, and not only
        // one made during setup.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(FLPStartActivity::class.java.name, next.component!!.className)
        val start = Robolectric.buildActivity(FLPStartActivity::class.java, next).setup().get()
        assertEquals(5, start.binding.pager.adapter!!.itemCount)
        assertNotNull(start.binding.nextButton)
    }
}
