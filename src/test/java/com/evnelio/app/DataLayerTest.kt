/*
 * Robolectric tests of what the app keeps on the device. Two tests check that LaunchActivity goes
 * to FLPMainActivity when credentials are present: in one they are saved as a login saves them,
 * and in the other they are left in Hawk under the old keys and then moved out. The third test
 * writes a tag, a shortcut and a session through the repository, reads them back through the
 * repository and from the SQLite file, and then calls an open server route.
 */
package com.evnelio.app

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.evnelio.app.model.LoginResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.LaunchActivity
import com.evnelio.app.viewmodel.FLPLoginViewModel
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import sessionmodel.SessionRecord
import shortcutmodel.DefaultShortcut
import tagmodel.Tag

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        TestBackend.server
    }

    @Test
    fun storedCredentialsRouteLaunchToMainScreen() {
        // The activity is only created here, so the login below stores its credentials before
        // start and resume let the activity route.
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).create()
        val launch = controller.get()
        // Stored as a login stores them (AuthViewModel.onLoginResult).
        FLPLoginViewModel(SavedStateHandle(), launch.viewModel.repository)
            .onLoginResult(LoginResult("token-1", "ada@data.test", "Ada", null, "productivity", 120, false))
        controller.start().resume()
        ShadowLooper.idleMainLooper()

        assertEquals(FLPMainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        assertEquals("ada@data.test" to "token-1", launch.viewModel.repository.fetchCredentials())
        // The goal of 120 passed in the LoginResult ends up in UserInfo.goalTime.
        assertEquals(120, UserInfo.goalTime)
        // The credentials sit encrypted in the file the code names, not in plain text.
        val file = RuntimeEnvironment.getApplication().getSharedPreferences("EVNELIO_PREF_CREDENTIALS", Context.MODE_PRIVATE)
        assertTrue(file.all.isNotEmpty())
        // The file has entries, yet its raw contents never include the token text.
        assertFalse(file.all.toString().contains("token-1"))
    }

    @Test
    fun credentialsLeftInHawkByTheOldVersionAreMovedAndRouteToMainScreen() {
        Hawk.put("name", "Old")
        Hawk.put("username", "old@data.test")
        Hawk.put("password", "old-token")
        // setup() runs the whole create, start and resume sequence after the old keys are in Hawk.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(FLPMainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        assertEquals("old@data.test" to "old-token", launch.viewModel.repository.fetchCredentials())
        assertEquals("old@data.test", UserInfo.loginEmail)
        // After the move, the token no longer sits in Hawk under password.
        assertFalse(Hawk.contains("password"))
    }

    @Test
    fun screenViewModelKeepsTagsShortcutsAndSessionsInDatabaseAndCallsTheSetServer() = runBlocking {
        val repository = Robolectric.buildActivity(LaunchActivity::class.java).create().get().viewModel.repository
        // collect() runs each insert flow to its end, so the rows exist before the reads below.
        repository.insertTag(Tag("reading", "3", "tag-1", 0)).collect()
        repository.insertShortcut(DefaultShortcut("reading", 1500, "forest", 0, false, false, "sc-1", null)).collect()
        repository.insertSession(SessionRecord("s-1", 1000, 2500, 1500, "reading", 1400, 100, 0, 0, false, true, null,
            "ada@data.test", 0, false)).collect()

        assertEquals(listOf("tag-1"), repository.getAllLocalTags().first().map { it.identifier })
        // A tag the user does not have (a group room's tag) reads as none.
        assertNull(repository.fetchTag("chemistry").first())
        assertEquals(listOf("sc-1" to 1500), repository.getAllLocalShortcuts().first().map { it.shortcutID to it.goal })
        assertEquals(listOf("s-1" to 1400), repository.getAllSessions().first().map { it.identifier to it.timeSpent })
        // The rows are in the app's SQLite file.
        RuntimeEnvironment.getApplication().openOrCreateDatabase("evnelio2.db", Context.MODE_PRIVATE, null).use { db ->
            db.rawQuery("SELECT count(*) FROM activityTag", null).use { assertTrue(it.moveToFirst() && it.getInt(0) == 1) }
        }

        // An open route of the stand-in at the address of the setting answers.
        val exists = repository.checkForUser("nobody@data.test").first()
        assertTrue(exists is NetworkResult.Success)
        // The route reports false for an email nobody has registered.
        assertEquals(false, exists.data)
    }
}
