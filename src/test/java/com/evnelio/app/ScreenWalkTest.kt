/*
 * Walks a new user by touch from the launch screen through sign-up by email, a code dialog and the
 * premium screen to the main screen, then taps each bottom tab. Each hop goes through follow,
 * which drains the main looper, asserts which activity the previous one started, builds that
 * activity from the same intent and keeps its controller in opened for tearDown. Every screen, the
 * dialog and each tab are passed to controlsOnScreen. That check fails on any shown clickable view
 * or text field with no size, or with a bounding box outside the screen, unless it sits inside a
 * scrolling container.
 */
package com.evnelio.app

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.view.FLPEmailLoginActivity
import com.evnelio.app.view.FLPLoginActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPStartActivity
import com.evnelio.app.view.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The way in from the start, by touch, on a phone of 360 by 740 dp. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * Holds the controller of every activity built here, so tearDown can take each of them through
     * pause, stop and destroy.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Idles first so that a startActivity posted by the last tap has run before the shadow is
        // read.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().also { opened += it }.get().also { controlsOnScreen(it.window.decorView) }
    }

    /** Lays out [root] at the phone's size and fails on a shown control that has no size or lies off the screen. */
    private fun controlsOnScreen(root: View) {
        ShadowLooper.idleMainLooper()
        layOut(root)
        // The screen in pixels: with the xhdpi qualifier (2 px per dp) that is 720 by 1480.
        val screen = Rect(0, 0, root.resources.displayMetrics.widthPixels, root.resources.displayMetrics.heightPixels)
        fun visit(view: View, scrolled: Boolean) {
            // isShown is false when any ancestor is hidden, so a hidden subtree is skipped whole.
            if (!view.isShown) return
            if (view.hasOnClickListeners() || view is EditText) {
                // A view without an id makes the entry lookup throw, and its class name is used
                // instead.
                val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
                check(view.width > 0 && view.height > 0) { "$name has no size" }
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                // Below a scrolling container a control may lie off the screen, since scrolling
                // can bring it in.
                check(scrolled || screen.contains(Rect(at[0], at[1], at[0] + view.width, at[1] + view.height))) { "$name lies off the screen" }
            }
            // Once true, scrolled stays true for every descendant.
            val scrolls = scrolled || view is RecyclerView || view is NestedScrollView || view is android.widget.ScrollView
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it), scrolls) }
        }
        visit(root, false)
    }

    @Test
    fun newUserReachesEachTab() {
        TestBackend.server
        val email = "walk@phone.test"
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().also { opened += it }.get()
        val start = follow(launch, FLPStartActivity::class.java)
        start.binding.backButton.tap() // sign up
        val login = follow(start, FLPLoginActivity::class.java)
        login.binding.saveButton.tap() // by email
        val emailLogin = follow(login, FLPEmailLoginActivity::class.java)
        emailLogin.binding.emailInput.setText(email)
        emailLogin.binding.passwordInput.setText("Walker")
        emailLogin.binding.googleButton.tap()
        // The code dialog appears only after the login request made by the tap returns, hence the
        // wait.
        Social.waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        controlsOnScreen(dialog.window!!.decorView)
        // The code is read from the backend for this email.
        val code = TestBackend.loginCode(email)
        dialog.findViewById<EditText>(R.id.edit_text).setText(code)
        dialog.findViewById<TextView>(R.id.continue_button).tap()
        Social.waitUntil { shadowOf(emailLogin).peekNextStartedActivity() != null }
        follow(emailLogin, FLPPremiumActivity::class.java)
        val main = follow(emailLogin, FLPMainActivity::class.java)
        val tabs = main.binding.bottomNavigation.menu
        for (i in 0 until tabs.size()) {
            main.binding.bottomNavigation.findViewById<View>(tabs.getItem(i).itemId).tap()
            ShadowLooper.idleMainLooper()
            // Checks that the tap reached the tab and that the tab became the selected one.
            assertEquals(tabs.getItem(i).itemId, main.binding.bottomNavigation.selectedItemId)
            controlsOnScreen(main.window.decorView)
        }
    }
}
