package com.evnelio.app

import com.evnelio.standin.StandInServer
import java.net.URL
import java.net.URLEncoder

/**
 * The stand-in server of stubs/server for the tests: one per test JVM, started on a free port of this
 * machine; the app's base URL setting (system property evnelio.baseUrl) points at it. The app reads that
 * setting once, so the server is never stopped between tests.
 */
object TestBackend {

    val server: StandInServer by lazy {
        FakeAndroidKeyStore.install()
        StandInServer.start(0).also { System.setProperty("evnelio.baseUrl", it.baseUrl()) }
    }

    /** The email login code the server sent to [email], read from its test route. */
    fun loginCode(email: String): String =
        URL(server.baseUrl() + "/test/loginCode?email=" + URLEncoder.encode(email, "UTF-8")).readText().trim('"')
}
