package com.evnelio.app

import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.evnelio.app.model.storage.UserInfo
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * A user logged in on the stand-in server, with the credentials stored where the app's login stores them
 * (encrypted preferences and UserInfo), and plain HTTP calls as that user to check what the server holds.
 */
class LoggedInUser(val email: String) {

    val token: String

    init {
        TestBackend.server
        val login = call("POST", "/api/Account/ProductivitySocialLogin", "{\"Token\":\"$email\"}", auth = false).asJsonObject
        token = login.get("token").asString
        val app = ApplicationProvider.getApplicationContext<EvnelioApplication>()
        val component = app.generatedComponent() as AppSingletonComponent
        (component.sharedPreferencesProvider.get() as SharedPreferences).edit()
            .putString("USER_PREF_USERNAME", email).putString("USER_PREF_PASSWORD", token).commit()
        UserInfo.loginEmail = email
        UserInfo.firstName = "Tess"
    }

    fun call(method: String, path: String, body: String? = null, auth: Boolean = true): JsonElement {
        val conn = URL(TestBackend.server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        if (auth) conn.setRequestProperty("Authorization", "Basic " +
            Base64.getEncoder().encodeToString("$email:$token".toByteArray()))
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        check(conn.responseCode == 200) { "$method $path: ${conn.responseCode}" }
        return JsonParser.parseString(conn.inputStream.bufferedReader().readText())
    }

    fun get(path: String) = call("GET", path)
}

/** Runs the main looper until [condition] holds (network calls run on Dispatchers.IO), failing after a few seconds. */
fun waitFor(what: String, timeoutMs: Long = 8000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
        Thread.sleep(50)
    }
}
