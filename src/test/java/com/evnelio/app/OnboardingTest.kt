/*
 * Checks the start screen's intro carousel under Robolectric: the first page's title, the
 * automatic turn to the second page, and the boolean intent_key_is_sign_up_mode extra on the
 * intent each of the two buttons starts. FakeAndroidKeyStore.install runs before each test.
 */
package com.evnelio.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.view.FLPLoginActivity
import com.evnelio.app.view.FLPStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
    }

    @Test
    fun carouselShowsPagesAutoScrollsAndLeadsToSignUpAndLogin() {
        val start = Robolectric.buildActivity(FLPStartActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The pager's first child is the RecyclerView inside ViewPager2, and its child 0 is the
        // view of the first page.
        val page = (start.binding.pager.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals("Easily manage & track your time", page.findViewById<TextView>(R.id.fragment_intro_row4).text.toString())

        // The auto-scroll timer turns the page after 4 s.
        val deadline = System.currentTimeMillis() + 8000
        // Polls for up to 8 s of real time, idling the main looper each round, so a turn due after
        // about 4 s has twice that long before the assertion fails.
        while (start.binding.pager.currentItem != 1 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(1, start.binding.pager.currentItem)

        assertEquals("Log in", start.binding.nextButton.text.toString())
        start.binding.backButton.tap()
        val signUp = shadowOf(start).nextStartedActivity
        assertEquals(FLPLoginActivity::class.java.name, signUp.component!!.className)
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // also fails.
        assertFalse(signUp.getBooleanExtra("intent_key_is_sign_up_mode", true))
        start.binding.nextButton.tap()
        assertTrue(shadowOf(start).nextStartedActivity.getBooleanExtra("intent_key_is_sign_up_mode", false))
    }
}
