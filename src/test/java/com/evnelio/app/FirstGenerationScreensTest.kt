package com.evnelio.app

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import com.evnelio.app.activities.EmailSignInActivity
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.customviews.MessageDialog
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Screens of the oldest generation (MyApplication era), started by intent as the app starts them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstGenerationScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.server
    }

    @Test
    fun emailLinkOpensTheNameFormOnlyOnItsOwnDeviceAndNamesAreRequired() {
        val email = "ada@example.com"
        Hawk.put("ONBOARDING_USERNAME", email)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        fun link(device: String) = Intent(app, EmailSignInActivity::class.java).setData(Uri.parse(
            "https://evnelio.app/app/email/login/$email/1700000000/$device/" + FormatUtils.RequestSigner.sha256Hex(email + "EMAIL_LINK_SECRET_PLACEHOLDER")))

        // a link made for another device is refused with the link error, and the form is not offered
        val other = Robolectric.buildActivity(EmailSignInActivity::class.java, link("device-2")).setup().get()
        assertTrue(ShadowDialog.getLatestDialog() is MessageDialog && ShadowDialog.getLatestDialog().isShowing)
        assertTrue(other.findViewById<Button>(R.id.email_submit).visibility != android.view.View.VISIBLE)

        val screen = Robolectric.buildActivity(EmailSignInActivity::class.java, link("device-1")).setup().get()
        val submit = screen.findViewById<Button>(R.id.email_submit)
        assertEquals(android.view.View.VISIBLE, submit.visibility)
        screen.findViewById<EditText>(R.id.email_last_name).setText("Lovelace")
        submit.performClick()
        assertEquals(screen.getString(R.string.first_name_required), screen.findViewById<EditText>(R.id.email_first_name).error)
        assertEquals(android.view.View.VISIBLE, submit.visibility)
    }
}
