package com.evnelio.app

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.view.FLPEmailLoginActivity
import com.evnelio.app.view.FLPLoginActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.view.FLPStartActivity
import com.evnelio.app.view.LaunchActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        ShadowLooper.idleMainLooper()
        val next: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun loginCode(email: String): String =
        URL(TestBackend.server.baseUrl() + "/test/loginCode?email=" + URLEncoder.encode(email, "UTF-8"))
            .readText().trim('"')

    @Test
    fun newUserLogsInByEmailFromTheLauncher() {
        val email = "new@email.test"
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val start = follow(launch, FLPStartActivity::class.java)
        start.binding.nextButton.performClick()
        val login = follow(start, FLPLoginActivity::class.java)
        login.binding.saveButton.performClick()
        val emailLogin = follow(login, FLPEmailLoginActivity::class.java)

        emailLogin.binding.emailInput.setText(email)
        emailLogin.binding.googleButton.performClick()
        Social.waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text).setText(loginCode(email))
        dialog.findViewById<TextView>(R.id.continue_button).performClick()
        Social.waitUntil { shadowOf(emailLogin).peekNextStartedActivity() != null }

        assertEquals(email, Social.repository().fetchCredentials()!!.first)
        assertTrue(UserInfo.newUser)
        // The main screen opens, and a new user is offered the paywall over it.
        val paywall = follow(emailLogin, FLPPremiumActivity::class.java)
        follow(emailLogin, FLPMainActivity::class.java)
        assertTrue(paywall.premiumViewModel.isFromLogin)
        Social.waitUntil { paywall.premiumViewModel.loaded.value == true }
        assertFalse(paywall.isFinishing)
    }

    @Test
    fun googleSignInLogsInAndOffersThePaywall() {
        val email = "new@google.test"
        System.setProperty("evnelio.google.account", email)
        System.setProperty("evnelio.google.name", "Gina")
        System.setProperty("evnelio.google.idToken", email)
        try {
            val intent = Intent().putExtra("intent_key_is_sign_up_mode", false)
            val login = Robolectric.buildActivity(FLPLoginActivity::class.java, intent).setup().get()
            login.binding.cancelButton.performClick()
            val request = shadowOf(login).nextStartedActivityForResult
            val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
            shadowOf(login).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
            shadowOf(login).clearNextStartedActivities()
            Social.waitUntil { shadowOf(login).peekNextStartedActivity() != null }

            assertEquals(email, Social.repository().fetchCredentials()!!.first)
            follow(login, FLPPremiumActivity::class.java)
            follow(login, FLPMainActivity::class.java)
        } finally {
            System.clearProperty("evnelio.google.account")
            System.clearProperty("evnelio.google.name")
            System.clearProperty("evnelio.google.idToken")
        }
    }

    @Test
    fun emptyOrMalformedEmailIsRefused() {
        val intent = Intent().putExtra("intent_key_is_sign_up_mode", true)
        val emailLogin = Robolectric.buildActivity(FLPEmailLoginActivity::class.java, intent).setup().get()
        for (email in listOf("", "   ", "a@b")) {
            emailLogin.binding.emailInput.setText(email)
            emailLogin.binding.googleButton.performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(emailLogin.viewModel.submitEnabled.value!!)
            assertNull(emailLogin.viewModel.emailResult.value)
        }
        assertNull(ShadowDialog.getLatestDialog())
    }
}
