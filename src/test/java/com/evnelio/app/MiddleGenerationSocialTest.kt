/*
 * Exercises the social and group screens end to end against the server whose URL setUp hands to
 * ApiConfig before every test. Each test first builds accounts and relations over the HTTP API
 * with LoggedInUser.call. It then signs one of those users into UserSession through signIn and
 * builds a screen with Robolectric. Results are read from the screen's views and, where the screen
 * changes data, from the server again. Screens load asynchronously, so assertions wait on waitFor
 * conditions. Some tests also drive the shadows of DownloadManager, AlarmManager and
 * NotificationManager to do what the system would do.
 */
package com.evnelio.app

import android.app.AlarmManager
import android.app.DownloadManager
import com.evnelio.app.backend.SessionSettings
import com.evnelio.app.backend.Task
import com.evnelio.app.lock.CasualLockActivity
import com.google.gson.Gson
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL
import android.app.NotificationManager
import com.evnelio.app.receivers.AlarmReceiver
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.activities.BlockedListActivity
import com.evnelio.app.activities.ContentSelectActivity
import com.evnelio.app.activities.EditScheduleActivity
import com.evnelio.app.activities.FriendActivityActivity
import com.evnelio.app.activities.FriendListActivity
import com.evnelio.app.activities.GroupDetailsActivity
import com.evnelio.app.activities.LockSetupActivity
import com.evnelio.app.activities.revamp.lock.casuallock.LockActivity
import org.robolectric.Shadows.shadowOf
import com.evnelio.app.activities.groups.newlivesession.NewLiveSessionActivity
import com.evnelio.app.activities.livewaiting.LiveWaitingActivity
import com.evnelio.app.backend.CategoryManager
import com.evnelio.app.backend.Group
import com.evnelio.app.backend.ReminderManager
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.network.api.config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Social screens of the middle (UserSession / Realm) generation, started by intent, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MiddleGenerationSocialTest {

    /**
     * JUnit needs a public field or getter for a rule, so the annotation targets the Kotlin
     * property's getter; FailOnCrash then wraps every test in the class.
     */
    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * Runs before each test, so every screen built afterwards sends its requests to the server's
     * base URL.
     */
    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        TestBackend.server
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
    }

    /**
     * Stores the email as username and the token as password in the UserSession singleton; screens
     * built afterwards act as this user, as the follow and group checks show.
     */
    private fun signIn(user: LoggedInUser) {
        UserSession.getInstance().username = user.email
        UserSession.getInstance().password = user.token
    }

    /**
     * Returns the username label of each row that has been laid out. The list is not in a drawn
     * window, so it has no child views until it is measured and laid out here at 1000 by 2000
     * pixels. Rows beyond that height would not be counted. A row without a usernameLabel view
     * makes the call fail.
     */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.usernameLabel).text.toString() }
    }

    @Test
    fun friendScreensListFollowsBlocksAndActivityFromTheServer() {
        val bob = LoggedInUser("bob.social@example.com")
        val carl = LoggedInUser("carl.social@example.com")
        val dave = LoggedInUser("dave.social@example.com")
        val tess = LoggedInUser("tess.social@example.com")
        // The graph is built so each list has exactly one name: bob follows tess, tess follows
        // carl and tess blocks dave. Following should show only carl, followers only bob, and
        // blocked only dave.
        bob.call("POST", "/api/Users/Follow", "{\"username\":\"${tess.email}\"}")
        tess.call("POST", "/api/Users/Follow", "{\"username\":\"${carl.email}\"}")
        tess.call("POST", "/api/Users/Block", "{\"username\":\"${dave.email}\"}")
        signIn(tess)

        val friends = Robolectric.buildActivity(FriendListActivity::class.java).setup().get()
        val friendList = friends.findViewById<RecyclerView>(R.id.friendRecyclerView)
        // The list loads from the server after setup returns, so the test waits for the adapter to
        // hold the one account tess follows.
        waitFor("who tess follows") { friendList.adapter!!.itemCount == 1 }
        assertEquals(listOf(carl.email), rows(friendList))
        assertEquals("Back", wordOn(friends.findViewById(R.id.backButton)))
        // The followers button reuses the same RecyclerView. The count alone is already 1 from the
        // following list, so the test also waits on followersLoaded.
        friends.findViewById<Button>(R.id.followersButton).tap()
        waitFor("tess's followers") { friends.followersLoaded && friendList.adapter!!.itemCount == 1 }
        assertEquals(listOf(bob.email), rows(friendList))

        val blocked = Robolectric.buildActivity(BlockedListActivity::class.java).setup().get()
        val blockedList = blocked.findViewById<RecyclerView>(R.id.friendRecyclerView)
        // Waits on the loading flag rather than on a count, so an empty result would also end the
        // wait and then fail the equality check.
        waitFor("who tess blocks") { !blocked.loading }
        assertEquals(listOf(dave.email), rows(blockedList))

        val feed = Robolectric.buildActivity(FriendActivityActivity::class.java).setup().get()
        waitFor("friend activity") { feed.activities.isNotEmpty() }
        // The feed is only required to contain carl, since it may hold more than one entry.
        assertTrue(rows(feed.findViewById(R.id.activityRecyclerView)).contains(carl.email))
        feed.findViewById<View>(R.id.friendsButton).tap()
        // nextStartedActivity reads the intent Robolectric recorded; the friend list screen is not
        // actually opened.
        assertEquals(FriendListActivity::class.java.name, shadowOf(feed).nextStartedActivity.component!!.className)
    }

    @Test
    fun groupDetailsShowTheGroupAndLeaveItOnTheServer() {
        val host = LoggedInUser("owner.social@example.com")
        // The host creates OLDGEN and tess joins it over the API, so leaving has a real membership
        // to remove on the server.
        host.call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"OLDGEN\",\"name\":\"Night owls\",\"description\":\"Late study\"}")
        val tess = LoggedInUser("tess.groups@example.com")
        tess.call("POST", "/api/CommunityGroups/JoinCommunity", "{\"groupCode\":\"OLDGEN\"}")
        signIn(tess)
        // The group is also put into the session's local list, because its disappearance from that
        // list is what the test waits on as the sign the leave finished.
        UserSession.getInstance().groups.add(Group().apply {
            groupCode = "OLDGEN"; name = "Night owls"; description = "Late study"; owner = host.email
        })
        // a group the user stays in, with a daily reminder time and no class times
        UserSession.getInstance().groups.add(Group().apply {
            groupCode = "EARLY"; name = "Early birds"; reminderTime = "08:30"; timezone = java.util.TimeZone.getDefault().id
        })
        // Clearing first means the single reminder found after leaving can only have been built
        // during the leave.
        ReminderManager.reminders.clear()

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity::class.java)
            .putExtra("groupCode", "OLDGEN").putExtra("groupName", "Night owls")
        // The screen takes its group from the groupCode and groupName extras.
        val details = Robolectric.buildActivity(GroupDetailsActivity::class.java, intent).setup().get()
        assertEquals("Night owls", details.findViewById<TextView>(R.id.group_title_txt).text.toString())
        assertEquals("Late study", details.findViewById<TextView>(R.id.group_description_txt).text.toString())

        // Leaving asks for confirmation in a dialog, and only its primary action performs the
        // leave.
        details.findViewById<Button>(R.id.leave_button).tap()
        val confirm: Dialog = ShadowDialog.getLatestDialog()
        confirm.findViewById<Button>(R.id.primary_action).tap()
        waitFor("the group left on the server") { UserSession.getInstance().groups.none { it.groupCode == "OLDGEN" } }
        // The server is asked afterwards, so the membership is shown to have ended there too, not
        // only in the session.
        val group = tess.get("/api/CommunityGroups/GetCommunityDetails?groupCode=OLDGEN").asJsonObject
        assertFalse(group.get("isMember").asBoolean)
        // the reminders are rebuilt from the groups left: the daily reminder of the group the user stays in
        val daily = ReminderManager.reminders.single()
        assertEquals(details.getString(R.string.study_group_reminder_title_general, "Early birds"), daily.title)
        // A daily reminder covers every weekday, numbered 1 through 7.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), daily.daysOfWeek)
    }

    /**
     * Without a contentCard extra, the screen hides its subtitle and its back button finishes it.
     */
    @Test
    fun contentSelectOpensAndCloses() {
        val content = Robolectric.buildActivity(ContentSelectActivity::class.java).setup().get()
        assertEquals(View.GONE, content.findViewById<TextView>(R.id.subTitleLabel).visibility)
        assertEquals("Back", wordOn(content.findViewById(R.id.contentBackButton)))
        content.findViewById<View>(R.id.contentBackButton).tap()
        assertTrue(content.isFinishing)
    }

    /**
     * Opens the content screen with one preset and taps its row. A dialog shows while the download
     * is pending. When the completion broadcast arrives, the dialog goes and CasualLockActivity
     * starts with the preset and the path of the downloaded file.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aPickedContentPresetIsDownloadedAndStartsItsLightLock() {
        val app = RuntimeEnvironment.getApplication()
        val url = TestBackend.server.baseUrl().trimEnd('/') + "/media/rain.wav"
        // Gson fills SessionSettings from JSON holding one 25-minute preset named Deep focus,
        // whose fileUrl points at the server.
        val card = Gson().fromJson("{\"name\":\"Rain\",\"soundName\":\"Calm\",\"presets\":[{\"name\":\"Deep focus\"," +
            "\"minutes\":25,\"fileUrl\":\"$url\"}]}", SessionSettings::class.java)
        val content = Robolectric.buildActivity(ContentSelectActivity::class.java,
            Intent(app, ContentSelectActivity::class.java).putExtra("contentCard", card)).setup().get()
        val list = content.findViewById<RecyclerView>(R.id.contentList)
        // Laying the list out creates the row views, so child 0 exists to be tapped.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).tap()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // the system's download manager fetches the file from the server to where the request puts it
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The newest request's id is taken as requestCount minus 1, which matches when ids are
        // handed out from zero in order; with one request, that is id 0.
        val id = downloads.requestCount - 1L
        val request = shadowOf(downloads.getRequest(id))
        // The test does the system's part: it reads the file over HTTP from the request's URI and
        // writes it to the request's destination, creating the folders first.
        File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(URL(request.uri.toString()).readBytes()) }
        // The status is set before the broadcast, so any query for this id already sees a finished
        // download when the completion arrives.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // dialog and the started activity are checked.
        ShadowLooper.idleMainLooper()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val lock = shadowOf(content).nextStartedActivity
        assertEquals(CasualLockActivity::class.java.name, lock.component!!.className)
        assertEquals("Deep focus", (lock.getSerializableExtra("lockPreset") as Task).name)
        // The lock is told to play from the local file path, not from the server URL.
        assertEquals(request.destination.path, lock.getStringExtra("localFileForPlayback"))
    }

    @Test
    fun groupLiveSessionIsPostedThenAttendedAndLeft() {
        val host = LoggedInUser("host.live@example.com")
        host.call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"OLDLIVE\",\"name\":\"Early birds\"}")
        val tess = LoggedInUser("tess.live@example.com")
        tess.call("POST", "/api/CommunityGroups/JoinCommunity", "{\"groupCode\":\"OLDLIVE\"}")
        signIn(tess)

        // The setup screen reads the group code and a member count of 2 from its extras.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewLiveSessionActivity::class.java)
            .putExtra("intent_key_group_code", "OLDLIVE").putExtra("intent_key_group_member_count", 2)
        val setup = Robolectric.buildActivity(NewLiveSessionActivity::class.java, intent).setup().get()
        setup.findViewById<EditText>(R.id.edtLiveTag).setText("exams")
        // Idling runs the main-thread work queued by typing the tag before the post button is
        // tapped.
        ShadowLooper.idleMainLooper()
        setup.findViewById<Button>(R.id.button_post).tap()
        // Posting first asks for confirmation; after the yes, the test waits for the result
        // dialog's title.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnConfirmationYes).tap()
        waitFor("the session posted") { (ShadowDialog.getLatestDialog() as? MessageDialog)?.currentTitleText() == "Live session created" }
        // Only the start of the message is fixed, giving the tag and a one-hour length. A date
        // that depends on when the test runs follows it.
        assertTrue((ShadowDialog.getLatestDialog() as MessageDialog).currentMessageText().startsWith("Goal: #exams for 1h on "))

        // Epoch seconds, 600 s ahead, so this second session has not begun when the waiting room
        // opens.
        val start = System.currentTimeMillis() / 1000 + 600
        // The session id is read back from the session object of the create response.
        val id = host.call("POST", "/api/CommunityGroups/LiveSession",
            "{\"groupCode\":\"OLDLIVE\",\"tag\":\"focus\",\"duration\":3600,\"startTime\":$start,\"days\":[]}")
            .asJsonObject.getAsJsonObject("session").get("sessionID").asString
        // a waiting room opened without a session closes itself
        val noSession = Robolectric.buildActivity(LiveWaitingActivity::class.java).setup()
        assertTrue(noSession.get().isFinishing)
        // The finished controller is destroyed before the next waiting room is built.
        noSession.destroy()
        val waiting = Robolectric.buildActivity(LiveWaitingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LiveWaitingActivity::class.java).putExtra("intent_key_live_session_id", id)).setup()
        // Opening the waiting room with the session id makes tess attend. The #focus tag appearing
        // shows the session loaded, and the waiting count becomes 1.
        waitFor("the session joined") { waiting.get().findViewById<TextView>(R.id.txtGroupSessionTag).text.toString() == "#focus" }
        assertEquals("1", waiting.get().findViewById<TextView>(R.id.txtWaitingUsersCount).text.toString())
        // From the host's side, the host is not attending while exactly one user is.
        assertTrue(host.get("/api/Users/LiveSession?sessionId=$id").asJsonObject.get("attending").asBoolean.not())
        assertEquals(1, host.get("/api/Users/LiveSession?sessionId=$id").asJsonObject.get("attendingCount").asInt)

        // the user closes the waiting room; Android then destroys it (Robolectric leaves it running)
        waiting.get().findViewById<View>(R.id.imvCloseLiveWaiting).tap()
        assertTrue(waiting.get().isFinishing)
        // Closing only finishes the activity, so the rest of the lifecycle is driven by hand. The
        // attending count is then awaited until it drops back to 0.
        waiting.pause().stop().destroy()
        waitFor("the session left") { host.get("/api/Users/LiveSession?sessionId=$id").asJsonObject.get("attendingCount").asInt == 0 }
    }

    /**
     * Picks the reading tag and saves without changing anything else. The single saved reminder
     * gets 40 minutes (2400 seconds) on all seven days, and the screen closes. The reminder's
     * alarm is then fired by hand, which must post a notification whose id is the reminder's id.
     */
    @Test
    fun editScheduleSavesAFreeScheduleForTheChosenTag() {
        CategoryManager.addCategory("reading")
        ReminderManager.reminders.clear()
        val screen = Robolectric.buildActivity(EditScheduleActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val tags = screen.findViewById<RecyclerView>(R.id.tagScroller)
        // The tag strip is laid out 2000 pixels wide so the #reading chip exists as a child view;
        // chips past that width would not.
        tags.measure(0, 0); tags.layout(0, 0, 2000, 200)
        (0 until tags.childCount).map { tags.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.chipText).text.toString() == "#reading" }.tap()
        ShadowLooper.idleMainLooper()

        screen.findViewById<Button>(R.id.btnSaveReminder).tap()
        val saved = ReminderManager.reminders.single()
        assertEquals("reading", saved.tag)
        assertEquals(40 * 60, saved.duration)
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), saved.daysOfWeek)
        assertTrue(screen.isFinishing)
        // its alarm brings the reminder's notification
        val app = RuntimeEnvironment.getApplication()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }
        // send() plays the system's part at the alarm time, and idling the looper delivers the
        // broadcast.
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(saved.id))
    }

    /**
     * Start stays disabled until a tag is chosen. The started LockActivity must carry the tag
     * name, a light rather than full lock, and breaks and exit both off. Each getBooleanExtra
     * defaults to true, so a missing extra fails the check.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun lockSetupStartsALightLockOnTheChosenTag() {
        CategoryManager.addCategory("reading")
        val setup = Robolectric.buildActivity(LockSetupActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(setup.findViewById<Button>(R.id.btnStartSession).isEnabled)
        val tags = setup.findViewById<RecyclerView>(R.id.tagScroller)
        tags.measure(0, 0); tags.layout(0, 0, 2000, 400)
        (0 until tags.childCount).map { tags.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.chipText).text.toString() == "#reading" }.tap()
        ShadowLooper.idleMainLooper()
        assertTrue(setup.findViewById<Button>(R.id.btnStartSession).isEnabled)
        // breaks are turned off by their row, the exit by its box
        setup.findViewById<View>(R.id.ctlBreaksCheckContainer).tap()
        setup.findViewById<View>(R.id.cbExitDisabled).tap()

        setup.findViewById<Button>(R.id.btnStartSession).tap()
        val lock = shadowOf(setup).nextStartedActivity
        assertEquals(LockActivity::class.java.name, lock.component!!.className)
        assertEquals("reading", lock.getStringExtra("intent_key_tag_name"))
        assertFalse(lock.getBooleanExtra("intent_key_is_full_lock", true))
        assertFalse(lock.getBooleanExtra("intent_key_are_breaks_enabled", true))
        assertFalse(lock.getBooleanExtra("intent_key_is_exit_enabled", true))
    }

    /**
     * Typing essay and sending the IME done action both adds the category and selects it; the
     * start button becoming enabled shows the selection.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun lockSetupsAddTagSheetAddsAndChoosesTheTagTyped() {
        val setup = Robolectric.buildActivity(LockSetupActivity::class.java).setup().get()
        setup.findViewById<Button>(R.id.btnAddTag).tap()
        // Idling lets the add-tag sheet finish opening before its field is looked up.
        ShadowLooper.idleMainLooper()
        setup.findViewById<EditText>(R.id.addtageditText).run { setText("essay"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        ShadowLooper.idleMainLooper()
        assertTrue(CategoryManager.hasCategory("essay"))
        assertTrue(setup.findViewById<Button>(R.id.btnStartSession).isEnabled)
    }
}
