package com.evnelio.app

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.view.FLPProfileSetupActivity
import com.evnelio.app.view.ui.profile.UsernameFragment
import com.evnelio.app.viewmodel.AvailabilityState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    private fun page(setup: FLPProfileSetupActivity, index: Int) =
        setup.supportFragmentManager.findFragmentByTag("f$index")!!

    /** Waits for the server's answer; the clock moves on too, for the check's 300 ms debounce. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun next(setup: FLPProfileSetupActivity) {
        assertTrue(setup.binding.profileSetupNextButton.isEnabled)
        setup.binding.profileSetupNextButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun usernameStepChecksAvailabilityWithTheServer() {
        Social.login("setup@profile.test")
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(setup.binding.profileSetupNextButton.isEnabled)
        val username = page(setup, 0) as UsernameFragment
        username.binding!!.usernameEditText.setText("setupper")
        waitFor { setup.viewModel.searchResult.value == AvailabilityState.Available }
        next(setup)
        assertEquals(1, setup.binding.profileSetupPager.currentItem)
    }

    private fun idle() = ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

    private fun <T : View> find(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList<T>()) +
            (if (v is ViewGroup && v !is RecyclerView) (0 until v.childCount).flatMap { find(v.getChildAt(it), type) } else emptyList())

    private fun step(setup: FLPProfileSetupActivity) {
        println("page " + setup.binding.profileSetupPager.currentItem + " canContinue=" + setup.viewModel.canContinue.value + " enabled=" + setup.binding.profileSetupNextButton.isEnabled)
        setup.binding.profileSetupNextButton.performClick()
        idle()
    }

    @Test
    fun newUserSetsUpProfileInSixSteps() {
        Social.login("six@profile.test")
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java).setup().get()
        idle()
        (page(setup, 0) as UsernameFragment).binding!!.usernameEditText.setText("sixsteps")
        waitFor { setup.viewModel.searchResult.value == AvailabilityState.Available }
        step(setup)
        val avatars = find(page(setup, 1).requireView(), RecyclerView::class.java).first()
        idle()
        avatars.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        step(setup)
        step(setup)
        step(setup)
        val level = page(setup, 4).requireView()
        find(level, android.widget.RadioButton::class.java).also { println("radios " + it.map { r -> r.text }) }.first().performClick()
        idle()
        step(setup)
        waitFor { find(page(setup, 5).requireView(), com.google.android.material.chip.Chip::class.java).isNotEmpty() }
        find(page(setup, 5).requireView(), com.google.android.material.chip.Chip::class.java).first().performClick()
        idle()
        step(setup)
        waitFor { setup.isFinishing }
        val (email, token) = Social.repository().fetchCredentials()!!
        val profile = java.net.URL(TestBackend.server.baseUrl() + "/api/Users/GetMyProfile").openConnection() as java.net.HttpURLConnection
        profile.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString("$email:$token".toByteArray()))
        println(profile.inputStream.reader().readText())
    }
}
