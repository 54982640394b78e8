/*
 * Checks that saving a new name in FLPEditAccountActivity updates UserInfo.firstName and the
 * profile on the server, which is read back over HTTP.
 */
package com.evnelio.app

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.view.FLPEditAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class EditAccountTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        TestBackend.server
    }

    @Test
    fun newNameIsSavedOnTheServer() {
        Social.login("edna@account.test")
        val edit = Robolectric.buildActivity(FLPEditAccountActivity::class.java).setup().get()
        edit.binding.nameInput.setText("Edna")
        edit.binding.saveButton.tap()
        // Waits for the save to report success before anything is checked.
        Social.waitUntil { edit.viewModel.editResult.value is NetworkResult.Success }

        assertEquals("Edna", UserInfo.firstName)
        val (email, token) = Social.repository().fetchCredentials()!!
        val profile = URL(TestBackend.server.baseUrl() + "/api/Users/GetMyProfile").openConnection() as HttpURLConnection
        // The server is asked with Basic auth built from the stored email and token, joined by a
        // colon and Base64-encoded.
        profile.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$email:$token".toByteArray()))
        // This is a plain substring check, so the JSON must hold "name":"Edna" with no spaces.
        assertTrue(profile.inputStream.reader().readText().contains("\"name\":\"Edna\""))
    }
}
