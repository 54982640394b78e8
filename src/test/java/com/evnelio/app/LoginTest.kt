/*
 * Drives the login screens against TestBackend: email login and sign-up with the server's user
 * check and emailed code, Google sign-in through the sign-in hub activity, and local refusal of
 * bad email input. Each test builds a screen, acts on its binding views and waits with
 * Social.waitUntil for asynchronous results. It then takes the started intents in order with
 * follow(), which builds each next screen and keeps its controller. closeScreens tears those
 * controllers down after every test.
 */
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
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * Controllers built by follow(), in start order; closeScreens walks this list to pause, stop
     * and destroy each screen.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Touched before any screen is built, so TestBackend's first-access setup runs first.
        TestBackend.server
    }

    /** The main screens opened here would otherwise act on the link of a later test. */
    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the intent from the shadow's queue, so successive calls
        // return successive starts. The class check fails before any wrong screen is built.
        val next: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().also { opened.add(it) }.get()
    }

    private fun emailScreen(login: Boolean, email: String): FLPEmailLoginActivity {
        // login is passed as the intent_key_is_sign_up_mode extra as is. The screen gets a fixed
        // password and googleButton is tapped to submit, so callers only wait on the outcome.
        val intent = Intent().putExtra("intent_key_is_sign_up_mode", login)
        val emailLogin = Robolectric.buildActivity(FLPEmailLoginActivity::class.java, intent).setup().get()
        emailLogin.binding.emailInput.setText(email)
        emailLogin.binding.passwordInput.setText("Kim")
        emailLogin.binding.googleButton.tap()
        return emailLogin
    }

    @Test
    fun knownUserLogsInByEmailAfterTheUserCheck() {
        val email = "known@email.test"
        Social.login(email)
        val emailLogin = emailScreen(true, email)
        // The code dialog appears asynchronously. TestBackend.loginCode supplies the code the
        // backend holds for this email, which is entered as a user would.
        Social.waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text).setText(TestBackend.loginCode(email))
        dialog.findViewById<TextView>(R.id.continue_button).tap()
        // Peeking leaves the intent queued, so follow() below can still take it.
        Social.waitUntil { shadowOf(emailLogin).peekNextStartedActivity() != null }

        // The stored credentials pair must start with the email just used, and newUser must be
        // false for an existing account.
        assertEquals(email, Social.repository().fetchCredentials()!!.first)
        assertFalse(UserInfo.newUser)
        follow(emailLogin, FLPMainActivity::class.java)
        // Once FLPMainActivity has been taken from the queue, no further start may be left.
        assertNull(shadowOf(emailLogin).nextStartedActivity)
    }

    @Test
    fun userCheckRefusesLoginOfAnUnknownEmailAndSignUpOfAKnownOne() {
        val unknown = emailScreen(true, "nobody@email.test")
        Social.waitUntil { unknown.binding.emailLayout.error != null }
        assertEquals("No account with that email exists", unknown.binding.emailLayout.error.toString())
        // Reading responseCode sends the request; 404 shows the backend holds no code for the
        // refused email.
        val conn = URL(TestBackend.server.baseUrl() + "/test/loginCode?email=nobody%40email.test").openConnection() as java.net.HttpURLConnection
        assertEquals(404, conn.responseCode)

        Social.login("taken@email.test")
        val known = emailScreen(false, "taken@email.test")
        Social.waitUntil { known.binding.emailLayout.error != null }
        assertEquals("An account with this email already exists", known.binding.emailLayout.error.toString())
        // A refused sign-up leaves the submit button disabled and opens no code dialog.
        assertFalse(known.binding.googleButton.isEnabled)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun googleSignInLogsInAndOffersThePaywall() {
        val email = "new@google.test"
        // The Google account, name and id token come from these system properties. The finally
        // block clears all three so later tests don't inherit this account.
        System.setProperty("evnelio.google.account", email)
        System.setProperty("evnelio.google.name", "Gina")
        System.setProperty("evnelio.google.idToken", email)
        try {
            val intent = Intent().putExtra("intent_key_is_sign_up_mode", false)
            val login = Robolectric.buildActivity(FLPLoginActivity::class.java, intent).setup().get()
            login.binding.cancelButton.tap()
            // cancelButton starts the sign-in hub for a result. The hub is built from that
            // request, and its result code and intent are fed back to the login screen as the
            // platform would.
            val request = shadowOf(login).nextStartedActivityForResult
            val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
            shadowOf(login).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
            // Drops the queued hub start, so the peek below waits for the screen started after
            // sign-in.
            shadowOf(login).clearNextStartedActivities()
            Social.waitUntil { shadowOf(login).peekNextStartedActivity() != null }

            assertEquals(email, Social.repository().fetchCredentials()!!.first)
            // Order matters: the paywall is started before the main screen, and each follow()
            // takes the next queued intent.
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
        // An empty, a blank and a dotless address are each tried on the same screen. After each
        // one, submit must stay disabled and no email result may be posted. No dialog may open at
        // any point.
        for (email in listOf("", "   ", "a@b")) {
            emailLogin.binding.emailInput.setText(email)
            emailLogin.binding.googleButton.tap()
            ShadowLooper.idleMainLooper()
            assertFalse(emailLogin.viewModel.submitEnabled.value!!)
            assertNull(emailLogin.viewModel.emailResult.value)
        }
        assertNull(ShadowDialog.getLatestDialog())
    }
}
