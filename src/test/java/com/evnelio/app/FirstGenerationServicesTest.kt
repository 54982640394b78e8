/*
 * Sends broadcasts to, or starts, the older services and receivers, and checks what they change:
 * notifications, overlay windows, sent SMS, preferences and static fields. Locks go into
 * ActiveLocks, which setUp clears, and LockService draws its overlay through the window manager,
 * read here through ShadowWindowManagerImpl. Notifications are looked up by id on the shadow
 * NotificationManager, so each test checks the ids its code posts. Tests that need the server
 * first set ApiConfig and UserSession from a LoggedInUser; the network service test serves a login
 * answer from its own local socket.
 */
package com.evnelio.app

import android.telephony.TelephonyManager
import android.view.View
import android.app.Notification
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URL
import android.preference.PreferenceManager
import android.provider.Settings
import android.provider.Telephony
import android.telephony.SmsManager
import android.view.WindowManager
import android.widget.TextView
import com.evnelio.app.activities.DeviceAdmin
import com.evnelio.app.activities.HomeActivity
import com.evnelio.app.classes.Alarms
import com.evnelio.app.classes.DiagBuilder
import com.evnelio.app.classes.Reminder
import com.evnelio.app.classes.ReminderHelper
import com.evnelio.app.classes.User
import com.evnelio.app.lock.ActiveLocks
import com.evnelio.app.network.api.config.ApiConfig
import com.evnelio.app.lock.CasualLockActivity
import com.evnelio.app.lock.LockService
import com.evnelio.app.notifications.ExpiryNotifier
import com.evnelio.app.services.MyFirebaseMessagingService
import com.evnelio.app.services.NetworkService
import com.evnelio.app.services.WindowChangeDetectingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/** Services and receivers of the oldest generation (MyApplication era), sent their broadcasts or started. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstGenerationServicesTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read gets the shadow of the current test's NotificationManager.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        ActiveLocks.locks.clear()
        // The groups list and serverPremium are static, so they are reset before each test.
        User.groupsIn.clear()
        MyApplication.serverPremium = false
    }

    @Test
    fun bootReceiverStartsTheLockServiceOnlyWhileAFullLockRuns() {
        // The third argument false adds a casual lock of 30 * 60 * 1000 = 1,800,000 ms, and
        // booting starts no service for it.
        ActiveLocks.AddBlock(app, 30 * 60 * 1000, false, "Myself")
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedService)

        // With true the lock is a full one and booting starts LockService; the earlier casual lock
        // is still in the list.
        ActiveLocks.AddBlock(app, 30 * 60 * 1000, true, "Myself")
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        assertEquals(LockService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun lockServiceCoversTheScreenUntilTheLockEnds() {
        // A four-second full lock, short enough for the test to wait it out on the real clock.
        ActiveLocks.AddBlock(app, 4000, true, "Myself")
        Robolectric.buildService(LockService::class.java).create().startCommand(0, 1)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // single() requires the overlay to be the only window the service added.
        val overlay = windows.views.single()
        // At most four seconds are left, so the timer reads between 00:00 and 00:03.
        assertTrue(overlay.findViewById<TextView>(R.id.lockTxtTimer).text.matches(Regex("00:0[0-3]")))
        // the first tap on Apps shows the allowed apps (their list needs the accessibility service)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.evnelio.app/" + WindowChangeDetectingService::class.java.name)
        overlay.findViewById<Button>(R.id.lockAppsBtn).tap()
        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.lockAppsLayout).visibility)
        assertEquals(View.VISIBLE, overlay.findViewById<View>(R.id.lockAppsGrid).visibility)
        // automated responses are turned on or off from the lock screen
        val replying = User.autoRespond
        overlay.findViewById<View>(R.id.lockAutoResBtn).tap()
        // Each tap turns the stored auto-response setting to its opposite.
        assertEquals(!replying, User.autoRespond)
        // a call rings through the lock: the phone receiver brings up the call controls until the phone is idle
        val call = overlay.findViewById<View>(R.id.lockLayoutCall)
        // setPackage sends the broadcast only to this app, so the lock's phone receiver gets it.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(app.packageName)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+14155551212"))
        // Lets the receiver's work run on the main looper before the call layout is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, call.visibility)
        assertTrue(overlay.findViewById<TextView>(R.id.lockTxtPhone).text.contains("+14155551212"))
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(app.packageName)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE))
        ShadowLooper.idleMainLooper()
        // The call layout is hidden again once the phone state is idle.
        assertEquals(View.GONE, call.visibility)

        // the lock's clock is the wall clock
        Thread.sleep(ActiveLocks.locks.last().end - System.currentTimeMillis() + 100)
        // The 100 ms after the end makes sure the lock has expired; two seconds of looper time let
        // the service's timer see that and remove the overlay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(windows.views.isEmpty())
        assertEquals(app.getString(R.string.lockFinishNotifTitle),
            notifications.getNotification(758).extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun lockServiceGrantsOneMinuteOfGraceOncePerLock() {
        ActiveLocks.AddBlock(app, 30 * 60 * 1000, true, "Myself")
        Robolectric.buildService(LockService::class.java).create().startCommand(0, 1)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // The 60-second button removes the overlay and marks the current lock as having used its
        // minute.
        windows.views.single().findViewById<Button>(R.id.lock60SeconBtn).tap()
        assertTrue(windows.views.isEmpty())
        assertTrue(ActiveLocks.getCurrentBlock().used60Seconds)
        // after the minute the lock covers the screen again, without the button
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals(View.GONE, windows.views.single().findViewById<View>(R.id.lock60SeconBtn).visibility)
    }

    @Test
    fun smsReceiverAnswersOnceWithTheStoredAutoReply() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("responseEn", true).putString("responseMessage", "Driving, back soon").commit()
        // the app reads the stored reply when it starts
        MyApplication.startWith(app)
        val sms = shadowOf(SmsManager.getDefault())

        app.sendBroadcast(smsFrom("+14155551212", "are you there?"))
        ShadowLooper.idleMainLooper()
        assertEquals("+14155551212", sms.lastSentTextMessageParams.destinationAddress)
        // The reply is the stored message, a line separator, then the app's
        // R.string.autoResEvnelioAd text.
        assertEquals("Driving, back soon" + System.lineSeparator() + app.getString(R.string.autoResEvnelioAd),
            sms.lastSentTextMessageParams.text)

        sms.clearLastSentTextMessageParams()
        app.sendBroadcast(smsFrom("+14155551212", "hello?"))
        ShadowLooper.idleMainLooper()
        // A second message from the same number gets no reply.
        assertNull(sms.lastSentTextMessageParams)
    }

    @Test
    fun reminderAlarmShowsItsNotificationThatDismissesOrOpensTheFlipOff() {
        // The 25 passed here comes back below as 25 * 60 in the casualBlock extra.
        val reminder = Reminder(app, 9, 0, 25, true)
        reminder.name = "Study time"
        MyApplication.reminders.add(reminder)
        // Saved so the receiver can find the reminder by its id.
        ReminderHelper.saveReminders(app)

        app.sendBroadcast(Intent(app, Alarms.ShowReminder::class.java).putExtra("reminderId", reminder.id))
        ShadowLooper.idleMainLooper()
        // The reminder's notification has id 500 and shows the reminder's name.
        assertEquals("Study time", notifications.getNotification(500).extras.getString(Notification.EXTRA_TITLE))
        app.sendBroadcast(Intent(app, Alarms.DismissReceiver::class.java))
        ShadowLooper.idleMainLooper()
        assertNull(notifications.getNotification(500))

        app.sendBroadcast(Intent(app, Alarms.ShowReminder::class.java).putExtra("reminderId", reminder.id))
        // Shown again and then answered with flip off, which starts HomeActivity and clears the
        // notification.
        app.sendBroadcast(Intent(app, Alarms.FlipOffReceiver::class.java))
        ShadowLooper.idleMainLooper()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // casualBlock is in seconds: 25 minutes gives 1500.
        assertEquals(25 * 60, home.getIntExtra("casualBlock", 0))
        assertNull(notifications.getNotification(500))
    }

    @Test
    fun autoReplyNotificationTurnsOffOrOpensTheAutoReplyScreen() {
        User.autoRespond = true
        User.responseMessage = "In class"
        DiagBuilder.startAutoResNotification(app)
        // The auto-response notification has id 65827.
        assertNotNull(notifications.getNotification(65827))

        app.sendBroadcast(Intent(app, Alarms.ChangeAutoResReceiver::class.java))
        ShadowLooper.idleMainLooper()
        // ChangeAutoResReceiver opens the screen named "autores" in the intent's "screen" extra.
        assertEquals("autores", shadowOf(app).nextStartedActivity.getStringExtra("screen"))

        app.sendBroadcast(Intent(app, Alarms.DisableAutoResReceiver::class.java))
        ShadowLooper.idleMainLooper()
        assertFalse(User.autoRespond)
        // Turning off also writes responseEn as false, and the default of true shows the key was
        // really written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("responseEn", true))
        assertNull(notifications.getNotification(65827))
    }

    @Test
    fun lockAlarmsReloadTheLocksAndEndAnAbandonedCasualLock() {
        ActiveLocks.AddBlock(app, 30 * 60 * 1000, false, "Myself")
        // Replaces the list with an empty one, so only storage can bring the lock back.
        ActiveLocks.locks = ArrayList()
        app.sendBroadcast(Intent(app, Alarms.SendBlocks::class.java))
        ShadowLooper.idleMainLooper()
        val lock = ActiveLocks.getCurrentCasualBlock()
        // SendBlocks restored the casual lock from what AddBlock stored.
        assertNotNull(lock)

        // LockCancelled acts on CasualLockActivity.currentLock, so the test sets it first.
        CasualLockActivity.currentLock = lock
        app.sendBroadcast(Intent(app, Alarms.LockCancelled::class.java))
        ShadowLooper.idleMainLooper()
        assertFalse(lock.active)
        // An ended casual lock is inactive and marked as expired, and ExpiryNotifier posts its
        // notification.
        assertTrue(lock.timeExpired)
        assertNotNull(notifications.getNotification(ExpiryNotifier.NOTIFICATION_ID))
    }

    @Test
    fun notSentNotificationSendsTheFinishedLightLockToTheServer() {
        val user = LoggedInUser("first.generation@example.com")
        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
        UserSession.getInstance().username = user.email
        UserSession.getInstance().password = user.token
        // A 25-minute casual lock that has not been sent to the server yet.
        ActiveLocks.AddBlock(app, 25 * 60 * 1000, false, "Myself")

        CasualLockActivity.createNotSentNotif(app)
        // Sending the content intent acts as a tap on notification 72349.
        notifications.getNotification(72349).contentIntent.send()
        Social.waitUntil { ActiveLocks.locks.single().sent }
        // Once the lock is sent, the notification is removed.
        assertNull(notifications.getNotification(72349))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun challengePushShowsANotificationThatOpensTheLockAndTheAcceptedChallengeIsSent() {
        val sam = LoggedInUser("sam.challenger@example.com")
        val ada = LoggedInUser("ada.challenged@example.com")
        val message = Bundle().apply {
            // A push message with type casualBlock, a time of "25" minutes, and the challenger's
            // name and username.
            putString("type", "casualBlock"); putString("time", "25")
            putString("blockedBy", "Sam"); putString("blockedByUsername", sam.email)
        }
        Robolectric.buildService(MyFirebaseMessagingService::class.java,
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message)).create().startCommand(0, 1)
        val notification = notifications.getNotification(1363)
        // The title is the template with {1} replaced by the sender's name "Sam".
        assertEquals(app.getString(R.string.challengeNotifTitle).replace("{1}", "Sam"),
            notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the intent the notification's content intent would start.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, open.component!!.className)
        // The 25 minutes come through as 1500 seconds.
        assertEquals(25 * 60, open.getIntExtra("casualBlock", 0))
        assertEquals(sam.email, open.getStringExtra("blockedByUsername"))

        ApiConfig.setBaseUrl(TestBackend.server.baseUrl())
        UserSession.getInstance().username = ada.email
        UserSession.getInstance().password = ada.token
        // Opening Home with the challenge intent asks whether to accept; the positive button
        // accepts.
        Robolectric.buildActivity(HomeActivity::class.java, open).setup()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).tap()
        // trimEnd('/') keeps the URL from having two slashes if baseUrl ends with one.
        val accepted = URL(TestBackend.server.baseUrl().trimEnd('/') + "/test/challenges?email=" + ada.email)
        // The server records the challenger's email mapped to "Challenge" once the challenge is
        // accepted.
        waitFor("the accepted challenge on the server") { accepted.readText() == "{\"${sam.email}\":\"Challenge\"}" }
    }

    @Test
    fun accessibilityServiceRecordsTheActivityInFrontAndIgnoresOtherWindows() {
        val service = Robolectric.setupService(WindowChangeDetectingService::class.java)
        val activity = DeviceAdmin.DeviceAdminActivity::class.java.name
        // A window change naming an activity of this app is recorded in MyApplication.currentApp.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = app.packageName; className = activity
        })
        assertEquals(ComponentName(app.packageName, activity).flattenToShortString(), MyApplication.currentApp)

        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = app.packageName; className = "android.app.Dialog"
        })
        // A dialog class does not replace the recorded activity.
        assertEquals(ComponentName(app.packageName, activity).flattenToShortString(), MyApplication.currentApp)
    }

    @Test
    fun deviceAdminKeepsItsStateAndItsScreenTurnsItOff() {
        val admin = ComponentName(app, DeviceAdmin::class.java)
        // setComponent sends the enable broadcast straight to the DeviceAdmin receiver.
        app.sendBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin))
        ShadowLooper.idleMainLooper()
        assertTrue(MyApplication.deviceAdmin)
        // The state is kept both in the static field and in the "deviceAdmin" preference.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("deviceAdmin", false))

        val policy = app.getSystemService(DevicePolicyManager::class.java)
        // Makes the admin active, so the screen offers to turn it off.
        shadowOf(policy).setActiveAdmin(admin)
        val screen = Robolectric.buildActivity(DeviceAdmin.DeviceAdminActivity::class.java).setup().get()
        val button = screen.findViewById<Button>(R.id.adminActivateBtn)
        assertEquals(app.getString(R.string.disable), button.text.toString())
        button.tap()
        // The tap turns the admin off and then starts HomeActivity.
        assertFalse(policy.isAdminActive(admin))
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        app.sendBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin))
        ShadowLooper.idleMainLooper()
        // The disable broadcast clears the static flag.
        assertFalse(MyApplication.deviceAdmin)
    }

    @Test
    fun networkServiceLogsInToTheGroupServerAndTakesItsAnswer() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("username", "sam1").putString("password", "secret1").commit()
        MyApplication.startWith(app)
        // Port 0 picks a free port and the backlog is 1, on loopback only.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            server.soTimeout = 5000
            System.setProperty("evnelio.groupServer", "127.0.0.1")
            // The service takes its host and port from these system properties, so it connects to
            // this socket.
            System.setProperty("evnelio.groupServerPort", server.localPort.toString())
            Robolectric.buildService(NetworkService::class.java).create().startCommand(0, 0)
            server.accept().use { client ->
                assertEquals("EvnelioClient1.0.2:login:sam1:secret1", client.getInputStream().bufferedReader().readLine())
                // The trailing newline ends the line, so a line-based read on the service side
                // completes.
                client.getOutputStream().write("login:Success\n".toByteArray())
                // loggedIn is set once the service reads the success answer.
                Social.waitUntil { MyApplication.loggedIn }
            }
        }
    }

    /**
     * Builds a 3GPP SMS-DELIVER PDU by hand, in hex, for the received-SMS broadcast.
     */
    private fun smsFrom(address: String, text: String): Intent {
        val digits = address.removePrefix("+")
        // Digits go in swapped pairs, padded with F when the count is odd: "14155551212" becomes
        // "14155551212F", which becomes "4151551512F2".
        val semiOctets = (if (digits.length % 2 == 1) digits + "F" else digits).chunked(2).joinToString("") { it.reversed() }
        val body = text.toByteArray(Charsets.UTF_16BE)
        // The fields follow the 3GPP order: sender length counted in digits (11 gives "0B"),
        // address type, swapped digits, protocol id, data coding, a fixed timestamp, body length
        // in bytes, then the UTF-16BE body ("hello?" is 12 bytes, "0C").
        val hex = "00" + "04" + "%02X".format(digits.length) + "91" + semiOctets + "00" + "08" + "62105121000000" +
            "%02X".format(body.size) + body.joinToString("") { "%02X".format(it) }
        // Turns each hex pair into a byte; the "pdus" extra holds an array of one PDU, marked with
        // the "3gpp" format.
        val pdu = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp")
    }
}
