/*
 * Tests the middle-generation screens against TestBackend. It covers LoadingActivity routing and
 * the MainActivity dashboard tabs, Google and email sign-in, and the LockService countdown with
 * its broadcast receivers, notifications and stored summary. It also covers LockActivity breaks,
 * the held exit and filing of the session in the Room database. Time is advanced by idling the
 * main looper for given spans, so delayed actions under test run within them, and broadcasts carry
 * the app's package. State lives in shared singletons such as UserSession, Hawk, PrefsHelper and
 * ReminderManager, so each test sets what it relies on at its start, and waitFor is given a
 * description of what it waits on.
 */
package com.evnelio.app

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.evnelio.app.activities.EditScheduleActivity
import com.evnelio.app.activities.LoadingActivity
import com.evnelio.app.activities.dashboard.MainActivity
import com.evnelio.app.activities.revamp.emailsignup.EmailSignUpActivity
import com.evnelio.app.activities.revamp.lock.casuallock.LockActivity
import com.evnelio.app.activities.revamp.lock.service.CountDownInfo
import com.evnelio.app.activities.revamp.lock.service.LockService
import com.evnelio.app.activities.revamp.login.RevampLoginActivty
import com.evnelio.app.util.PrefsHelper
import com.evnelio.app.util.SessionData
import com.evnelio.app.view.FLPPremiumActivity
import com.google.gson.Gson
import com.evnelio.app.activities.stats.StatsFragment
import com.evnelio.app.backend.PremiumHelper
import com.evnelio.app.backend.Reminder
import com.evnelio.app.backend.ReminderManager
import com.evnelio.app.network.api.config.ApiConfig
import com.evnelio.app.backend.SoundLibrary
import com.evnelio.app.ui.home.HomeFragment
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.robolectric.shadows.ShadowToast
import com.evnelio.app.view.FLPStartActivity
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.room.Room
import com.evnelio.app.db.EvnelioDatabase
import com.evnelio.app.db.helpers.OngoingSessionStore
import com.evnelio.app.db.models.EvnelioOffRecord
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/** The middle generation's dashboard, loading screen, revamp lock screen and service, and its sign-in screens. */
@RunWith(RobolectricTestRunner::class)
class MiddleGenerationLockTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        // FakeAndroidKeyStore is installed before anything is built, and ApiConfig is pointed at
        // the test server for every request these screens make.
        FakeAndroidKeyStore.install()
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
    }

    @Test
    fun loadingScreenSendsASignedOutUserToTheStartAndTheDashboardSwitchesTabs() {
        // An empty username counts as signed out here. Within one second of looper time the
        // loading screen must route to FLPStartActivity.
        UserSession.getInstance().username = ""
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(FLPStartActivity::class.java.name, shadowOf(loading).nextStartedActivity.component!!.className)

        UserSession.getInstance().username = "dash@example.com"
        UserSession.getInstance().firstName = "Dana"
        val signedIn = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // With a username and first name set, the same routing must lead to the dashboard instead.
        assertEquals(MainActivity::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)

        val dashboard = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        // HomeFragment must fill content_frame, with a greeting carrying the first name set above.
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
        assertTrue(dashboard.findViewById<TextView>(R.id.txtHomeGreeting).text.contains("Dana"))
        // Item 2 of the bottom bar must swap StatsFragment into content_frame.
        dashboard.findViewById<BottomNavigationViewEx>(R.id.bottom_nav).setCurrentItem(2)
        ShadowLooper.idleMainLooper()
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.content_frame) is StatsFragment)
    }

    @Test
    fun googleSignInReachesTheDashboardWhoseStartUpLoadBringsTheUsersGroups() {
        val email = "mid.google@example.com"
        // The community MIDGEN is created for this email on the server first, so the dashboard's
        // start-up load has a group to find.
        LoggedInUser(email).call("POST", "/api/CommunityGroups/CreateCommunity", "{\"groupCode\":\"MIDGEN\",\"name\":\"Owls\"}")
        // Each pair becomes an evnelio.google.* system property for the Google sign-in; the
        // finally block clears all three.
        listOf("account" to email, "name" to "Mia", "idToken" to email).forEach { System.setProperty("evnelio.google." + it.first, it.second) }
        try {
            val login = Robolectric.buildActivity(RevampLoginActivty::class.java).setup().get()
            login.findViewById<Button>(R.id.btnGoogleLogin).tap()
            val request = shadowOf(login).nextStartedActivityForResult
            val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
            shadowOf(login).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
            // Drops the queued hub start, so the wait below sees only the start made after
            // sign-in.
            shadowOf(login).clearNextStartedActivities()
            waitFor("the dashboard started") { shadowOf(login).peekNextStartedActivity() != null }
            val next = shadowOf(login).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)

            Robolectric.buildActivity(MainActivity::class.java, next).setup()
            waitFor("the user's groups loaded") { UserSession.getInstance().groups.any { it.groupCode == "MIDGEN" } }
            // The sound list must load and premium must stay false for this unpaid user. No
            // unknown-error toast may have been shown during the load.
            waitFor("the sounds and the premium check loaded") { SoundLibrary.sounds.isNotEmpty() && !UserSession.getInstance().isPremium }
            assertFalse(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.an_unknown_error_occurred)))
        } finally {
            listOf("account", "name", "idToken").forEach { System.clearProperty("evnelio.google.$it") }
        }
    }

    @Test
    fun emailSignUpRefusesMissingNamesAndEmailThenSendsTheLoginEmail() {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(RevampLoginActivty::class.java).setup().get()
        // The email button must start EmailSignUpActivity; the test then builds its own instance
        // in sign-up mode.
        login.findViewById<android.view.View>(R.id.btnEmailLogin).tap()
        val signUpIntent = shadowOf(login).nextStartedActivity
        assertEquals(EmailSignUpActivity::class.java.name, signUpIntent.component!!.className)

        val signUp = Robolectric.buildActivity(EmailSignUpActivity::class.java,
            Intent(app, EmailSignUpActivity::class.java).putExtra("intent_key_is_sign_up_mode", true)).setup().get()
        val first = signUp.findViewById<EditText>(R.id.edtFirstName)
        val last = signUp.findViewById<EditText>(R.id.edtLastName)
        val email = signUp.findViewById<EditText>(R.id.edtEmail)
        val send = signUp.findViewById<android.view.View>(R.id.btnSendEmail)
        email.setText("new@example.com")
        // Idling after each edit lets posted work run before send is tapped.
        ShadowLooper.idleMainLooper()
        send.tap()
        // Fields are checked in order: first name, last name, then email. Blank text counts as
        // missing. Once a field is filled, its error clears and the error moves to the next
        // missing field.
        assertEquals(app.getString(R.string.first_name_error), first.error.toString())

        first.setText("  Ann ")
        last.setText("   ")
        ShadowLooper.idleMainLooper()
        send.tap()
        assertNull(first.error)
        assertEquals(app.getString(R.string.last_name_error), last.error.toString())

        last.setText("Lee")
        email.setText(" ")
        ShadowLooper.idleMainLooper()
        send.tap()
        assertNull(last.error)
        assertEquals(app.getString(R.string.email_error), email.error.toString())

        email.setText("new@example.com")
        ShadowLooper.idleMainLooper()
        send.tap()
        assertNull(email.error)
        // The stored first name is "Ann", so the spaces around "  Ann " are trimmed before saving.
        waitFor("onboarding data saved after the email was sent") { Hawk.get<String>("ONBOARDING_FNAME") == "Ann" }
        assertEquals("new@example.com", Hawk.get<String>("ONBOARDING_USERNAME"))
        assertEquals("Lee", Hawk.get<String>("ONBOARDING_LNAME"))
        // trimEnd avoids a double slash in the URL. trim removes any JSON quotes around the body,
        // and the code must then be six characters long.
        val code = URL(TestBackend.server.baseUrl().trimEnd('/') + "/test/loginCode?email=new@example.com").readText()
        assertTrue(code.trim('"').length == 6)
    }

    @Test
    fun lockServiceCountsDownAndItsReceiversRemindAndKeepTheSummary() {
        val app = RuntimeEnvironment.getApplication()
        val ticks = ArrayList<CountDownInfo>()
        // Each countdown broadcast carries a JSON CountDownInfo, collected in ticks in arrival
        // order.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                ticks.add(Gson().fromJson(intent.getStringExtra("intent_key_countdown_info"), CountDownInfo::class.java))
            }
        }, IntentFilter("com.evnelio.app.countdownbroadcast"), Context.RECEIVER_NOT_EXPORTED)
        // The service is started for 30 * 60 * 1000 = 1,800,000 ms, and two seconds of looper time
        // let it broadcast ticks.
        val service = Robolectric.buildService(LockService::class.java,
            Intent(app, LockService::class.java).putExtra("intent_key_total_countdown_time", 30 * 60 * 1000L)).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The last tick lies 1500 to 2000 ms in. Elapsed plus remaining must add back to the
        // total, for example 2000 + 1,798,000 = 1,800,000.
        assertTrue(ticks.last().elapsedTime in 1500L..2000L)
        assertEquals(30 * 60 * 1000L, ticks.last().elapsedTime + ticks.last().millisUntilFinished)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification with id 732 must carry non-empty text.
        assertTrue(notifications.getNotification(732).extras.getString(Notification.EXTRA_TEXT)!!.isNotEmpty())

        // the lock screen reports the session and its record (the service files the record when its last report is
        // ten seconds old on the wall clock, as on a busy machine); a break left for five minutes brings a reminder
        val summary = SessionData(30 * 60 * 1000L, 2000L, 28 * 60 * 1000L, 1, 0L, "study", false, true, 3, false, arrayListOf())
        val start = System.currentTimeMillis()
        app.sendBroadcast(Intent("com.evnelio.app.sessionSummaryNotificationBroadcast").setPackage(app.packageName)
            .putExtra("intent_key_session_summary", Gson().toJson(summary))
            .putExtra("intent_key_ongoing_session_record", Gson().toJson(EvnelioOffRecord(start, "study", start, false, 30 * 60 * 1000L, arrayListOf(), arrayListOf()))))
        app.sendBroadcast(Intent("com.evnelio.app.pausedNotificationbroadcast").setPackage(app.packageName)
            .putExtra("intent_key_tag_name", "study"))
        // After five minutes of looper time, notification 501 must name the tag that was sent with
        // the paused broadcast.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        assertEquals("Tap here to return to your #study goal when your break is over.",
            notifications.getNotification(501).extras.getString(Notification.EXTRA_TEXT))
        // back from the break: the reminders are taken back
        app.sendBroadcast(Intent("com.evnelio.app.pausecountdownbroadcast").setPackage(app.packageName)
            .putExtra("intent_key_is_countdown_paused", false))
        // Unpausing must cancel 501, while the stored session summary keeps the study tag from the
        // earlier report.
        ShadowLooper.idleMainLooper()
        assertNull(notifications.getNotification(501))
        assertEquals("study", Gson().fromJson(PrefsHelper(app).getString("PREF_KEY_SESSION_SUMMARY"), SessionData::class.java).tagName)

        // Thirty more minutes outlast the countdown, so the service must stop itself. Destroying
        // it must leave notification 204 and a stored summary whose memberCount is the 3 that was
        // reported.
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        assertNotNull(notifications.getNotification(204))
        assertEquals(3, Gson().fromJson(PrefsHelper(app).getString("PREF_KEY_SESSION_SUMMARY"), SessionData::class.java).memberCount)
    }

    @Test
    fun lockScreenTakesABreakOnlyOnceUnpaidAndEndsWhenTheExitIsHeld() {
        val app = RuntimeEnvironment.getApplication()
        // LockService is listed as running in the shadow ActivityManager, so a running-services
        // query from the lock screen finds it.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, LockService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        val intent = Intent(app, LockActivity::class.java).putExtra("intent_key_goal_time", 25 * 60 * 1000L)
            .putExtra("intent_key_tag_name", "study")
        // the session as the lock service last saved it
        val start = System.currentTimeMillis()
        // This record's start is later matched against the Room row, and the store must be empty
        // after the exit.
        OngoingSessionStore.save(EvnelioOffRecord(start, "study", start, false, 25 * 60 * 1000L, arrayListOf(), arrayListOf()))
        val lock = Robolectric.buildActivity(LockActivity::class.java, intent).setup().get()
        assertEquals("#study", lock.findViewById<TextView>(R.id.txtTagNameCasualLock).text.toString())

        val timer = lock.findViewById<android.view.View>(R.id.pbMainTimer)
        // wordOn's words for the three controls, in view order; the timer view also serves as the
        // break control.
        assertEquals(listOf("More options", "Info", "Break"), listOf(R.id.imvMoreOptions, R.id.imvSessionInfo, R.id.pbMainTimer).map { wordOn(lock.findViewById(it)) })
        timer.tap()
        ShadowLooper.idleMainLooper()
        // The first break is confirmed in a dialog. Its primary action starts the break and
        // changes the leading label.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.primary_action).tap()
        ShadowLooper.idleMainLooper()
        assertTrue(lock.isOnBreak)
        assertEquals("On break from", lock.findViewById<TextView>(R.id.txtTagLeadingLabel).text.toString())
        // Tapping the timer again ends the break.
        timer.tap()
        ShadowLooper.idleMainLooper()
        assertFalse(lock.isOnBreak)
        // a second break is for premium only: the unpaid user is shown the paywall
        timer.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
        assertFalse(lock.isOnBreak)

        val exit = lock.findViewById<android.view.View>(R.id.imvExitLock)
        // Only ACTION_DOWN is sent, so the exit stays held. Three seconds of looper time must
        // finish the screen, stop LockService and start MainActivity.
        exit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(lock.isFinishing)
        assertEquals(LockService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(MainActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
        // the finished session is filed in the Room database
        val database = Room.databaseBuilder(app, EvnelioDatabase::class.java, "evnelio.db").allowMainThreadQueries().build()
        assertEquals(listOf(start), database.evnelioOffRecordDao().allRecords.map { it.startTime })
        database.close()
        // The ongoing-session store must be empty once the session is filed.
        assertNull(OngoingSessionStore.load())
    }

    @Test
    fun aLockStartedWithoutExitOrBreaksKeepsBothOff() {
        val app = RuntimeEnvironment.getApplication()
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, LockService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        val intent = Intent(app, LockActivity::class.java).putExtra("intent_key_goal_time", 25 * 60 * 1000L)
            .putExtra("intent_key_tag_name", "study").putExtra("intent_key_is_exit_enabled", false).putExtra("intent_key_are_breaks_enabled", false)
        val lock = Robolectric.buildActivity(LockActivity::class.java, intent).setup().get()
        // With breaks off the timer is disabled. With exit off, the same three-second hold must
        // not finish the screen.
        assertFalse(lock.findViewById<android.view.View>(R.id.pbMainTimer).isEnabled)
        lock.findViewById<android.view.View>(R.id.imvExitLock).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(lock.isFinishing)
    }

    @Test
    fun anUnpaidUserWithAReminderIsShownThePaywallInsteadOfANewReminder() {
        // Signed out, the dashboard may queue FLPStartActivity, so those intents are skipped when
        // looking for the editor below.
        UserSession.getInstance().username = ""
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ReminderManager.reminders is shared across tests, so it is cleared before and after.
        ReminderManager.reminders.clear()
        PremiumHelper.showEditOrPremium(screen, "Study")
        ShadowLooper.idleMainLooper()
        // Takes queued starts in order until one is not FLPStartActivity. first throws if the
        // queue runs out without a match.
        val edit = generateSequence { shadowOf(screen).nextStartedActivity }
            .first { it.component!!.className != FLPStartActivity::class.java.name }
        assertEquals(EditScheduleActivity::class.java.name, edit.component!!.className)
        assertEquals("Study", edit.getStringExtra("intent_key_reminder_title"))

        // With one reminder already stored, the unpaid user must get FLPPremiumActivity instead of
        // the editor.
        ReminderManager.reminders.add(Reminder(screen, 9, 0).apply { duration = 1500 })
        PremiumHelper.showEditOrPremium(screen)
        ShadowLooper.idleMainLooper()
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        ReminderManager.reminders.clear()
    }
}
