package com.evnelio.app

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.evnelio.app.activities.LoadingActivity
import com.evnelio.app.activities.dashboard.MainActivity
import com.evnelio.app.activities.revamp.emailsignup.EmailSignUpActivity
import com.evnelio.app.activities.revamp.login.RevampLoginActivty
import com.evnelio.app.activities.stats.StatsFragment
import com.evnelio.app.network.api.config.ApiConfig
import com.evnelio.app.ui.home.HomeFragment
import com.evnelio.app.view.FLPStartActivity
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/** The middle generation's dashboard, loading screen, revamp lock screen and service, and its sign-in screens. */
@RunWith(RobolectricTestRunner::class)
class MiddleGenerationLockTest {

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
    }

    @Test
    fun loadingScreenSendsASignedOutUserToTheStartAndTheDashboardSwitchesTabs() {
        UserSession.getInstance().username = ""
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(FLPStartActivity::class.java.name, shadowOf(loading).nextStartedActivity.component!!.className)

        UserSession.getInstance().username = "dash@example.com"
        UserSession.getInstance().firstName = "Dana"
        val signedIn = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)

        val dashboard = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
        assertTrue(dashboard.findViewById<TextView>(R.id.txtHomeGreeting).text.contains("Dana"))
        dashboard.findViewById<BottomNavigationViewEx>(R.id.bottom_nav).setCurrentItem(2)
        ShadowLooper.idleMainLooper()
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.content_frame) is StatsFragment)
    }

    @Test
    fun emailSignUpRefusesMissingNamesAndEmailThenSendsTheLoginEmail() {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(RevampLoginActivty::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.btnEmailLogin).performClick()
        val signUpIntent = shadowOf(login).nextStartedActivity
        assertEquals(EmailSignUpActivity::class.java.name, signUpIntent.component!!.className)

        val signUp = Robolectric.buildActivity(EmailSignUpActivity::class.java,
            Intent(app, EmailSignUpActivity::class.java).putExtra("intent_key_is_sign_up_mode", true)).setup().get()
        val first = signUp.findViewById<EditText>(R.id.edtFirstName)
        val last = signUp.findViewById<EditText>(R.id.edtLastName)
        val email = signUp.findViewById<EditText>(R.id.edtEmail)
        val send = signUp.findViewById<android.view.View>(R.id.btnSendEmail)
        email.setText("new@example.com")
        ShadowLooper.idleMainLooper()
        send.performClick()
        assertEquals(app.getString(R.string.first_name_error), first.error.toString())

        first.setText("  Ann ")
        last.setText("   ")
        ShadowLooper.idleMainLooper()
        send.performClick()
        assertNull(first.error)
        assertEquals(app.getString(R.string.last_name_error), last.error.toString())

        last.setText("Lee")
        email.setText(" ")
        ShadowLooper.idleMainLooper()
        send.performClick()
        assertNull(last.error)
        assertEquals(app.getString(R.string.email_error), email.error.toString())

        email.setText("new@example.com")
        ShadowLooper.idleMainLooper()
        send.performClick()
        assertNull(email.error)
        waitFor("onboarding data saved after the email was sent") { Hawk.get<String>("ONBOARDING_FNAME") == "Ann" }
        assertEquals("new@example.com", Hawk.get<String>("ONBOARDING_USERNAME"))
        assertEquals("Lee", Hawk.get<String>("ONBOARDING_LNAME"))
        val code = URL(TestBackend.server.baseUrl().trimEnd('/') + "/test/loginCode?email=new@example.com").readText()
        assertTrue(code.trim('"').length == 6)
    }
}
