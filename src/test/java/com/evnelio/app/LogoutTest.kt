package com.evnelio.app

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPStartActivity
import com.evnelio.app.view.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    @Test
    fun logOutFromSettingsClearsCredentialsAndReturnsToStart() {
        Social.login("leaving@logout.test")
        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_more
        ShadowLooper.idleMainLooper()
        val settings = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        val list = recycler(settings.requireView())!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ShadowLooper.idleMainLooper()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Log out") }
        row.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(FLPStartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(Social.repository().fetchCredentials())
    }

    private fun recycler(v: android.view.View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { recycler(v.getChildAt(it)) }
        else -> null
    }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
