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

    private fun recycler(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { recycler(v.getChildAt(it)) }
        else -> null
    }

    /** Taps item [item] of the list on page [index]. */
    private fun clickItem(setup: FLPProfileSetupActivity, index: Int, item: Int) {
        val list = recycler(page(setup, index).requireView())!!
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun next(setup: FLPProfileSetupActivity) {
        assertTrue(setup.binding.profileSetupNextButton.isEnabled)
        setup.binding.profileSetupNextButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun dump(v: View, depth: Int = 0) {
        println("  ".repeat(depth) + v.javaClass.simpleName + " id=" + (if (v.id > 0) v.resources.getResourceEntryName(v.id) else "-") + " vis=" + v.visibility + " " + ((v as? android.widget.TextView)?.text ?: ""))
        if (v is ViewGroup && v !is RecyclerView) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
        if (v is RecyclerView) println("  ".repeat(depth + 1) + "items=" + v.adapter?.itemCount + " children=" + v.childCount)
    }

    @Test
    fun newUserSetsUpProfileInSixSteps() {
        Social.login("setup@profile.test")
        val setup = Robolectric.buildActivity(FLPProfileSetupActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val username = page(setup, 0) as UsernameFragment
        username.binding!!.usernameEditText.setText("setupper")
        waitFor { setup.viewModel.searchResult.value == AvailabilityState.Available }
        assertTrue(setup.binding.profileSetupNextButton.isEnabled)
        setup.binding.profileSetupNextButton.performClick()
        ShadowLooper.idleMainLooper()
        clickItem(setup, 1, 0)
        next(setup)
        dump(page(setup, 2).requireView())
    }
}
