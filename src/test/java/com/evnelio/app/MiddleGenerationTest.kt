/*
 * Checks the revamp generation's session screens and services one at a time. Many tests first set
 * shared state, such as a session started through CurrentFlipOffSession, records in
 * FlipOffRecordManager, categories in CategoryManager or fields of UserSession. They then build
 * the activity or service with Robolectric and read its views, the intents it starts and the
 * shadows of system services. That order matters because the screens show the shared state they
 * find when created. Tests that talk to the server sign a LoggedInUser into UserSession and point
 * ApiConfig at TestBackend themselves.
 */
package com.evnelio.app

import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.os.Process
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.activities.MsgGroupDetails
import com.evnelio.app.activities.PremiumCompleteActivity
import com.evnelio.app.activities.revamp.sessionsummary.SessionSummaryActivity
import com.evnelio.app.activities.revamp.locksetup.RevampLockSetupActivity
import com.evnelio.app.backend.CategoryManager
import com.evnelio.app.backend.EvnelioSoundService
import com.evnelio.app.backend.SoundSetting
import com.evnelio.app.backend.SoundTrack
import com.evnelio.app.lock.CasualLockActivity
import com.evnelio.app.lock.CurrentFlipOffSession
import com.evnelio.app.lock.FlipOffRecord
import com.evnelio.app.lock.FlipOffRecordManager
import com.evnelio.app.activities.StatsLogActivity
import com.evnelio.app.lock.FullLockActivity
import com.evnelio.app.lock.FullLockService
import com.evnelio.app.activities.dashboard.MainActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.notifications.BreakNotifier
import com.evnelio.app.notifications.ExpiryNotifier
import com.evnelio.app.backend.PlaybackListener
import com.evnelio.app.network.GetAnnouncementResultItem
import com.evnelio.app.network.api.config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

/** Screens and services of the middle (UserSession / revamp) generation, started by intent. */
@RunWith(RobolectricTestRunner::class)
class MiddleGenerationTest {

    /**
     * Applied through the property's getter, as JUnit requires; it wraps every test in the class.
     */
    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * Only the key store is set up here; no base URL is set for the whole class.
     */
    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
    }

    /**
     * The duration list holds seven items, six durations plus a spacer, and the first reads 5m.
     * The premium-complete screen then closes on its done button.
     */
    @Test
    fun lockSetupListsDurationsAndPremiumCompleteCloses() {
        val setup = Robolectric.buildActivity(RevampLockSetupActivity::class.java).setup().get()
        val list = setup.findViewById<RecyclerView>(R.id.recDuration)
        ShadowLooper.idleMainLooper()
        // six durations and the trailing spacer
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals("5m", list.getChildAt(0).findViewById<TextView>(R.id.txtDuration).text.toString())

        val complete = Robolectric.buildActivity(PremiumCompleteActivity::class.java).setup().get()
        complete.findViewById<Button>(R.id.doneButton).tap()
        assertTrue(complete.isFinishing)
    }

    /**
     * The current session comes from the intent: 2,700,000 ms, which is 45 minutes, 2 breaks and
     * the tag study. The last-session panel comes from the server, where a 1500 s reading record
     * was uploaded first, so it shows 25 min and #reading.
     */
    @Test
    fun sessionSummaryShowsTheSessionAndTheLastOneFromTheServer() {
        val user = LoggedInUser("summary@example.com")
        // Epoch seconds, so the uploaded record ended 35 minutes ago, before this session.
        val start = System.currentTimeMillis() / 1000 - 3600
        user.call("POST", "/api/EvnelioOffRecords", "{\"utcOffset\":0,\"blocks\":[{\"StartTime\":$start," +
            "\"EndTime\":${start + 1500},\"TimeSelected\":1500,\"Category\":\"reading\",\"ProductiveTime\":1500}]}")
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
        UserSession.getInstance().username = user.email
        UserSession.getInstance().password = user.token
        // The greeting is built from this first name, giving Well done, Tess!
        UserSession.getInstance().firstName = "Tess"

        val intent = Intent(RuntimeEnvironment.getApplication(), SessionSummaryActivity::class.java)
            .putExtra("intent_key_lock_elapsed_time", 45 * 60 * 1000L)
            .putExtra("intent_key_break_count", 2)
            .putExtra("intent_key_tag_name", "study")
        val summary = Robolectric.buildActivity(SessionSummaryActivity::class.java, intent).setup().get()
        assertEquals("Well done, Tess!", summary.findViewById<TextView>(R.id.txtWellDone).text.toString())
        assertEquals("#study", summary.findViewById<TextView>(R.id.txtSummaryTag).text.toString())
        assertEquals("45 min", summary.findViewById<TextView>(R.id.txtTotalTimeSummary).text.toString())
        assertEquals("2", summary.findViewById<TextView>(R.id.txtBreakCount).text.toString())

        val lastTag = summary.findViewById<TextView>(R.id.txtLastSessionTag)
        // The last-session panel stays hidden until the server's answer arrives, so its visibility
        // is what the test waits on.
        waitFor("last session from the server") { lastTag.visibility == View.VISIBLE }
        assertEquals("25 min", summary.findViewById<TextView>(R.id.txtLastSessionTime).text.toString())
        assertEquals("#reading", lastTag.text.toString())
        summary.findViewById<View>(R.id.imgSummaryCancel).tap()
        assertTrue(summary.isFinishing)
    }

    /**
     * Two announcements arrive in the extras, and the first is shown on open. A touch on the down
     * button moves to the second. The result set on finish lists both as read.
     */
    @Test
    fun groupMessagesPageDownAndReportWhatWasRead() {
        val messages = arrayListOf(GetAnnouncementResultItem().apply { Id = 7; Subject = "Exam moved"; Body = "To Friday" },
            GetAnnouncementResultItem().apply { Id = 8; Subject = "Room change"; Body = "B12" })
        val intent = Intent(RuntimeEnvironment.getApplication(), MsgGroupDetails::class.java)
            .putExtra("groupCode", "G1").putParcelableArrayListExtra("groupAnnouncements", messages)
        val screen = Robolectric.buildActivity(MsgGroupDetails::class.java, intent).setup().get()
        assertEquals("Exam moved", screen.findViewById<TextView>(R.id.msg_Subject).text.toString())

        val down = screen.findViewById<View>(R.id.msg_downbutton)
        down.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        down.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals("Room change", screen.findViewById<TextView>(R.id.msg_Subject).text.toString())
        // finish() is what sets the result read next. The list holds positions 0 and 1, not the
        // message ids 7 and 8.
        screen.finish()
        val result = shadowOf(screen).resultIntent
        assertEquals(arrayListOf(0, 1), result.getSerializableExtra("groupReadMessages"))
    }

    @Test
    fun statsLogListsTodaysLocks() {
        CategoryManager.addCategory("reading")
        // The start time is now, in epoch seconds, so the record falls under today's date string.
        val record = FlipOffRecord(System.currentTimeMillis() / 1000, 1500, 1500, FlipOffRecord.LockTypes.Casual, "reading")
        FlipOffRecordManager.AddFlipOffRecord(record, RuntimeEnvironment.getApplication())

        val log = Robolectric.buildActivity(StatsLogActivity::class.java).setup().get()
        val list = log.findViewById<RecyclerView>(R.id.current_flipoff_recyclerview)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The adapter must show exactly as many rows as the manager holds for that record's date,
        // and at least one.
        assertEquals(FlipOffRecordManager.GetFlipOffRecordCount(record.GetFullDateString()), list.adapter!!.itemCount)
        assertTrue(list.adapter!!.itemCount > 0)
        assertEquals("reading", list.getChildAt(0).findViewById<TextView>(R.id.record_category).text.toString())
    }

    @Test
    fun lightLockShowsTheSessionAndAppliesAPickedCategory() {
        CategoryManager.addCategory("reading")
        CategoryManager.addCategory("chores")
        val record = FlipOffRecord(System.currentTimeMillis() / 1000, 0, 1500, FlipOffRecord.LockTypes.Casual, "reading")
        // The lock screen shows whatever session is current when it is created, so the session
        // must start first.
        CurrentFlipOffSession.GetInstance().StartFlipOffSession(record, RuntimeEnvironment.getApplication(), false)

        val lock = Robolectric.buildActivity(CasualLockActivity::class.java).setup().get()
        assertEquals("#reading", lock.findViewById<Button>(R.id.btn_category).text.toString())
        assertTrue(lock.findViewById<TextView>(R.id.timerText).text.isNotEmpty())
        assertEquals(listOf("Sound", "Exit", "Info"), listOf(R.id.soundButton, R.id.infoButton, R.id.btn_info).map { wordOn(lock.findViewById(it)) })

        // the tag button opens the picker
        lock.findViewById<Button>(R.id.btn_category).tap()
        // Typing cho narrows reading and chores to the single match chores.
        lock.findViewById<EditText>(R.id.et_category_note).setText("cho")
        val list = lock.findViewById<RecyclerView>(R.id.categoryRecycler)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).tap()
        assertEquals("#chores", lock.findViewById<Button>(R.id.btn_category).text.toString())
        // Picking changes the running session's record as well as the button label.
        assertEquals("chores", CurrentFlipOffSession.GetInstance().record.category.name)
    }

    @Test
    fun lightLockSoundPausesForABreakAndPlaysAgainAfterIt() {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1/rain.mp3"
        // an hour-long track, so it is still playing when the lock's 25-minute ring has been drawn
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3_600_000, 0))
        val sound = Robolectric.buildService(EvnelioSoundService::class.java).create().get()
        // Routes the lock's bind call to this service instance, so the test can read the same
        // player the lock controls.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, EvnelioSoundService::class.java), sound.onBind(Intent()))
        val record = FlipOffRecord(System.currentTimeMillis() / 1000, 0, 1500, FlipOffRecord.LockTypes.Casual, "reading")
        CurrentFlipOffSession.GetInstance().StartFlipOffSession(record, app, false)
        CasualLockActivity.firstStart = true // a freshly started lock, as LockLauncher marks it
        val lock = Robolectric.buildActivity(CasualLockActivity::class.java, Intent(app, CasualLockActivity::class.java)
            .putExtra("lockSoundPreset", SoundSetting(SoundTrack("Rain", url)))).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(sound.isPlaying)

        lock.findViewById<Button>(R.id.breakButton).tap()
        // A break only begins after the dialog's primary action; during it the sound pauses, and
        // tapping break again ends the break and resumes playback.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.primary_action).tap()
        assertTrue(CurrentFlipOffSession.GetInstance().isInBreak)
        assertFalse(sound.isPlaying)
        lock.findViewById<Button>(R.id.breakButton).tap()
        assertFalse(CurrentFlipOffSession.GetInstance().isInBreak)
        assertTrue(sound.isPlaying)
    }

    @Test
    fun lightLockTutorialWalksTheTipsAndEndsTheSession() {
        val record = FlipOffRecord(System.currentTimeMillis() / 1000, 0, 1500, FlipOffRecord.LockTypes.Casual, "reading")
        CurrentFlipOffSession.GetInstance().StartFlipOffSession(record, RuntimeEnvironment.getApplication(), false)
        // tutorialMode on with sessionCount 1 makes the lock show its first tip.
        UserSession.getInstance().tutorialMode = true
        UserSession.getInstance().sessionCount = 1

        // visible() attaches the window, and the tutorial's views are looked up through its
        // decorView.
        val lock = Robolectric.buildActivity(CasualLockActivity::class.java).setup().visible().get()
        ShadowLooper.idleMainLooper()
        val tip = lock.window.decorView.findViewById<TextView>(R.id.tutorial_title)
        assertEquals("Mindful Moments are a record of your time well spent.", tip.text.toString())

        lock.window.decorView.findViewById<Button>(R.id.tutorial_next_button).tap()
        // The next button ends tutorial mode and hands over to FLPMainActivity.
        assertFalse(UserSession.getInstance().tutorialMode)
        assertEquals(FLPMainActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
    }

    @Test
    fun lightLockAlarmsRemindOnABreakAndEndAnAbandonedSession() {
        val app = RuntimeEnvironment.getApplication()
        val user = LoggedInUser("abandoned@example.com")
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
        UserSession.getInstance().username = user.email
        UserSession.getInstance().password = user.token
        // started twenty minutes ago, ten minutes of it counted down
        val record = FlipOffRecord(System.currentTimeMillis() / 1000 - 1200, 0, 1500, FlipOffRecord.LockTypes.Casual, "reading")
        CurrentFlipOffSession.GetInstance().StartFlipOffSession(record, app, false)
        // 1500 s chosen minus 900 s remaining gives the 600 s later expected as totalTimeOff.
        CurrentFlipOffSession.GetInstance().timeRemaining = 900
        // breakStart is in milliseconds, unlike the record's start in seconds; ten minutes back
        // yields the 10 in the break text.
        CurrentFlipOffSession.GetInstance().breakStart = System.currentTimeMillis() - 10 * 60 * 1000
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // The receiver is called directly with each action rather than through a broadcast.
        // BREAK_REMINDER posts the break notification and leaves another alarm scheduled.
        CasualLockActivity.NotificationEvents().onReceive(app, Intent("BREAK_REMINDER"))
        assertEquals("You have been on a break for 10 minutes.",
            notifications.getNotification(BreakNotifier.NOTIFICATION_ID).extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)

        // LOCK_EXPIRED ends the session, posts the expiry notification and uploads the record.
        CasualLockActivity.NotificationEvents().onReceive(app, Intent("LOCK_EXPIRED"))
        assertFalse(CurrentFlipOffSession.IsUserInLock())
        assertNotNull(notifications.getNotification(ExpiryNotifier.NOTIFICATION_ID))
        // the ended session (ten minutes off the phone) is uploaded and held by the server
        assertEquals(600, record.totalTimeOff)
        // flipOffStartDate is divided by 1000 to compare with the server's sessionStart in
        // seconds; the upload is asynchronous, so the test waits for it.
        waitFor("the session on the server") { user.get("/api/Users/MyActivity").asJsonArray.any { it.asJsonObject.let { held ->
            held["sessionStart"].asLong == record.flipOffStartDate / 1000 && held["sessionTag"].asString == "reading" && held["sessionDuration"].asInt == 600 } } }
    }

    @Test
    fun fullLockShowsTheSessionAndKeepsTheLockServiceRunning() {
        val record = FlipOffRecord(System.currentTimeMillis() / 1000, 0, 1500, FlipOffRecord.LockTypes.Full, "reading")
        CurrentFlipOffSession.GetInstance().StartFlipOffSession(record, RuntimeEnvironment.getApplication(), false)

        val lock = Robolectric.buildActivity(FullLockActivity::class.java).setup().get()
        // Runs 300 ms of main-looper time so work the screen posts with a delay has run before the
        // checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals("#reading", lock.findViewById<Button>(R.id.fullLockCategoryButton).text.toString())
        assertTrue(lock.findViewById<TextView>(R.id.fullLockTimeText).text.isNotEmpty())
        assertEquals(FullLockService::class.java.name, shadowOf(lock).nextStartedService.component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aTenSecondFullLockFromTheDashboardEndsByItselfAndIsFiled() {
        val app = RuntimeEnvironment.getApplication()
        // the user let the app draw over other apps and read which app is in front
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
            .setPackageName(app.packageName).setFirstTimeStamp(System.currentTimeMillis() - 60000).setLastTimeStamp(System.currentTimeMillis()).build())

        // The lockType and lockTime extras ask the dashboard for a 10-second full lock, which
        // starts only after its dialog's primary action.
        val dashboard = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("lockType", "full").putExtra("lockTime", 10)).setup().get()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.primary_action).tap()
        val started = shadowOf(dashboard).nextStartedService
        assertEquals(FullLockService::class.java.name, started.component!!.className)
        // The service is built from the very intent the dashboard started, then given a start
        // command with start id 1.
        val service = Robolectric.buildService(FullLockService::class.java, started).create().startCommand(0, 1)
        // Recorded activity intents are read until the first FullLockActivity one, skipping and
        // consuming earlier ones; if none was started, first() throws.
        Robolectric.buildActivity(FullLockActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component!!.className == FullLockActivity::class.java.name }).setup()

        // another app comes to the front: the lock screen is brought back
        shadowOf(app).clearNextStartedActivities()
        // Adds an ACTIVITY_RESUMED event for another package at the current time, then runs one
        // second of main-looper time.
        usage.addEvent("com.example.game", System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(FullLockActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the session keeps the wall clock's time
        Thread.sleep(10_000)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(CurrentFlipOffSession.IsUserInLock())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // The newest record sits at count minus 1; it must be a full lock of 10 s.
        val filed = FlipOffRecordManager.GetFlipOffRecord(FlipOffRecordManager.GetFlipOffRecordCount() - 1)
        assertEquals(FlipOffRecord.LockTypes.Full, filed.lockType)
        assertEquals(10, filed.totalTimeOff)
    }

    @Test
    fun soundServicePlaysAndPausesATrack() {
        val url = "http://127.0.0.1/rain.mp3"
        // Registers 60,000 ms of media for the URL, so the media player shadow can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60000, 0))
        // Listener events are collected in order: preparing and started come from startPlayback
        // once the looper runs, and paused comes from pause(). A failure would add failed and
        // break the expected list.
        val events = ArrayList<String>()
        val controller = Robolectric.buildService(EvnelioSoundService::class.java).create()
        val local = controller.get().onBind(Intent()) as EvnelioSoundService.LocalBinder
        local.setListener(object : PlaybackListener {
            override fun onPreparing() { events.add("preparing") }
            override fun onStarted() { events.add("started") }
            override fun onPaused() { events.add("paused") }
            override fun onFailed() { events.add("failed") }
        })
        val service = local.service

        service.startPlayback(url, true)
        ShadowLooper.idleMainLooper()
        assertTrue(service.isPlaying)
        service.pause()
        assertFalse(service.isPlaying)
        assertEquals(listOf("preparing", "started", "paused"), events)
    }
}
