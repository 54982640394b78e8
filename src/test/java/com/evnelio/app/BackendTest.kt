/*
 * Tests that log in through the email-code flow and then drive the repository against
 * TestBackend's server. login asks for a code, reads it back from a test route, logs in and saves
 * the credentials, so every later call is made as whoever logged in last. The first test checks
 * tags, a group, an upload, day stats, the leaderboard and a follow. The second checks that a
 * wrong code and a bad token both get 401.
 */
package com.evnelio.app

import com.evnelio.app.model.ActivityTagParams
import com.evnelio.app.model.CreateGroupParams
import com.evnelio.app.model.EmailAccountParams
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.RecordUploadParams
import com.evnelio.app.model.SendEmailParams
import com.evnelio.app.model.SessionParams
import com.evnelio.app.model.SocialUserActionParams
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import java.util.UUID

/** The app's repository and RemoteDataSource against the stand-in server: what one call stores, the next reads. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    private lateinit var repository: EvnelioRepository

    @Before
    fun setUp() {
        // The bare read forces TestBackend.server to be initialised before the repository is
        // built.
        TestBackend.server
        val app = RuntimeEnvironment.getApplication() as EvnelioApplication
        repository = RetainedComponentImpl(app.generatedComponent() as AppSingletonComponent, null, null)
            .repositoryProvider.get() as EvnelioRepository
    }

    /** Email login as the login screen does it; the credentials are stored as AuthViewModel stores them. */
    private fun login(email: String, name: String): String = runBlocking {
        assertTrue(repository.sendLoginEmail(SendEmailParams(email = email, id = UUID.randomUUID().toString())).first()
            is NetworkResult.Success)
        // Any surrounding double quotes are trimmed off the code.
        val code = URL(TestBackend.server.baseUrl() + "/test/loginCode?email=$email").readText().trim('"')
        val result = repository.emailLogin(EmailAccountParams(code, email, "$email|1|x", name, goal = 60)).first()
        val login = result.data!!
        repository.saveUserCredentials(login.username, login.token!!)
        login.username
    }

    @Test
    fun loginTagSessionStatsLeaderboardAndFollowAreComputedByTheServer() = runBlocking {
        val ada = login("ada@backend.test", "Ada")
        val tag = repository.createTag(ActivityTagParams("reading", "3")).first().data!!
        assertEquals(listOf("reading"), repository.getAllTags().first().data!!.tags.map { it.tag })
        assertEquals(tag.identifier, repository.getAllTags().first().data!!.tags.single().identifier)

        val group = repository.createGroup(CreateGroupParams(arrayListOf(), targetUserType = "student", groupGoal = 60,
            roomGoal = 1500, roomIsStopwatch = false, link = "", name = "Readers", description = "", groupType = "public",
            roomTag = "reading", groupCode = null)).first().data!!
        // Yesterday at noon, local time, for 25 minutes.
        val day = LocalDate.now().minusDays(1)
        val start = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        // The offset is in whole hours: getOffset gives milliseconds, so UTC+2 gives 7_200_000 /
        // 3_600_000 = 2, and integer division turns a +5:30 zone into 5.
        val offset = TimeZone.getDefault().getOffset(start * 1000) / 3_600_000
        // The session lasts 1500 seconds, 25 minutes, and ends at start + 1500.
        val session = SessionParams(start, start + 1500, false, 1500, "reading", 1500, 0, 0, 0, false, null, null)
        val activityId = repository.uploadRecords(RecordUploadParams(offset, arrayListOf(session), ArrayList())).first().data

        // The single d leaves the day unpadded, so the 5th is written as 5, not 05.
        val stats = repository.getActivityForDay(DateTimeFormatter.ofPattern("yyyy-MM-d").format(day)).first().data!!
        assertEquals(listOf(activityId to 1500), stats.map { it.activityID to it.duration })
        val board = repository.getLeaderboard(group.groupCode, "alltime").first().data!!
        // The leaderboard holds Ada with the one 1500-second session.
        assertEquals(listOf(ada to 1500), board.leaderboard.map { it.username to it.time })

        val bea = login("bea@backend.test", "Bea")
        // Ada logs in again so the follow is sent as her, then Bea does, so the follower list is
        // read as Bea's.
        login("ada@backend.test", "Ada")
        assertTrue(repository.followUser(SocialUserActionParams(bea)).first() is NetworkResult.Success)
        login("bea@backend.test", "Bea")
        assertEquals(listOf(ada), repository.getFollowers().first().data!!.map { it.username })
    }

    @Test
    fun wrongLoginCodeAndUnknownCredentialsAreRefused() = runBlocking {
        repository.sendLoginEmail(SendEmailParams(email = "cy@backend.test", id = "1")).first()
        val wrong = repository.emailLogin(EmailAccountParams("000000x", "cy@backend.test", "t", "Cy", goal = 60)).first()
        // A code that does not match the one sent gives an Error with code 401, as does an
        // authenticated call with a token the server never issued.
        assertEquals(401, (wrong as NetworkResult.Error).code)
        repository.saveUserCredentials("cy@backend.test", "not-a-token")
        assertEquals(401, (repository.getAllTags().first() as NetworkResult.Error).code)
    }
}
