/*
 * Drives the focus lock through Robolectric, from the setup screen down to the lock service's
 * reaction to apps coming to the front. setUp makes the user unpaid, creates a "reading" tag on
 * the backend, grants the usage-stats app-op and overlay permission, and seeds one daily usage
 * record. The first test picks a tag and a duration, confirms the ready dialog, and checks the
 * started service, the timer intent and the CurrentTimer state. It then starts FullLockService
 * itself and feeds it ACTIVITY_RESUMED events. The second test ticks an app in the whitelist
 * editor and checks that the service leaves that package alone.
 */
package com.evnelio.app

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.appcompat.app.AlertDialog
import com.evnelio.app.model.FullLockService
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.FLPFocusSetupActivity
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.TagButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.revenuecat.purchases.Purchases
import com.evnelio.app.util.AppUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import java.time.Duration
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.model.storage.UserInfo
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FocusLockTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * Holds only the FLPTimerActivity controller built in the first test; setup screens are not
     * added here, so tearDown never winds them down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // the timer screens stop here, so nothing of this test acts on a later one in the same JVM
        opened.forEach { it.pause().stop().destroy() }
    }

    @Before
    fun setUp() {
        // unpaid, whatever an earlier test in this JVM set
        Purchases.setActiveEntitlementsForTest()
        AppUtils.premiumOverrideEnabled = false
        val user = LoggedInUser("focus@t4.test")
        // The tag is stored lowercase, but the test later finds its chip by the text "Reading" and
        // expects CurrentTimer.tag to come back as "reading".
        user.call("POST", "/api/Stats/CreateTag", "{\"tag\":\"reading\",\"colorID\":\"green\"}")
        // the user has granted usage access and drawing over other apps
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        ShadowSettings.setCanDrawOverlays(true)
        val now = System.currentTimeMillis()
        // Gives the usage-stats manager one daily record for the app's own package, running from a
        // minute ago to a second ago.
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(app.packageName)
                .setFirstTimeStamp(now - 60_000).setLastTimeStamp(now - 1000).build())
    }

    @Test
    fun focusLockStartsItsServiceAndBringsTheTimerBack() {
        val setup = Robolectric.buildActivity(FLPFocusSetupActivity::class.java).setup().get()
        val tags = setup.binding.footerBinding.innerInclude.layout
        // The condition passed to waitFor looks for a TagButton reading "Reading" among the
        // footer's children, since the chips need not be there right after setup.
        waitFor("tag chips") { (0 until tags.childCount).any { (tags.getChildAt(it) as? TagButton)?.text == "Reading" } }
        (0 until tags.childCount).map { tags.getChildAt(it) }.first { (it as? TagButton)?.text == "Reading" }.tap()
        // The duration, 5 * 60 = 300, is set through the view model rather than by tapping a time
        // option.
        setup.viewModel.selectTime(5 * 60)
        setup.binding.lockButton.tap()
        // The lock button leads to a dialog; its positive button confirms, and idling the main
        // looper runs what that tap posted before the checks.
        waitFor("ready dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
        ShadowLooper.idleMainLooper()

        val app = RuntimeEnvironment.getApplication()
        // nextStartedService takes the oldest recorded start, so FullLockService must be the first
        // service the flow starts.
        assertEquals(FullLockService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val timerIntent = shadowOf(setup).nextStartedActivity
        assertEquals(FLPTimerActivity::class.java.name, timerIntent.component!!.className)
        // The timer must be opened in focus-lock mode, which is carried by this boolean extra.
        assertTrue(timerIntent.getBooleanExtra("intent_key_fl_mode", false))
        assertEquals("reading", CurrentTimer.tag)
        assertTrue(CurrentTimer.focusLock)
        // Built from the captured intent so the timer activity receives its extras; the controller
        // is kept for tearDown.
        opened += Robolectric.buildActivity(FLPTimerActivity::class.java, timerIntent).setup()
        waitFor("timer running") { CurrentTimer.isActive }

        // Robolectric only records startService, so the service is built and started here by hand:
        // create, then startCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(FullLockService::class.java).create().startCommand(0, 1).get()
        // Either form of the shadow's record of a foreground notification passes.
        assertTrue(shadowOf(service).isLastForegroundNotificationAttached || shadowOf(service).lastForegroundNotification != null)
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        // a whitelisted app (the calculator) in front is left alone; events are stamped in the recent past, inside
        // the window the service reads (an event stamped in the very millisecond of its query may fall outside it)
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.android.calculator2")
            .setTimeStamp(System.currentTimeMillis() - 2000).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
        // Advancing the main looper by two seconds runs whatever the service has scheduled on it
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Null means nothing was started while the calculator was in front.
        assertNull(shadowOf(service).nextStartedActivity)
        // another app comes to the front: the timer is brought back
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.game")
            .setTimeStamp(System.currentTimeMillis() - 1000).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After the second event, the next activity the service starts is the timer.
        assertEquals(FLPTimerActivity::class.java.name, shadowOf(service).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aPaidUserTicksAnAppInTheWhitelistEditorAndTheLockLeavesItAlone() {
        // The premium entitlement lets purchaseButton open the whitelist editor instead of a
        // paywall path.
        Purchases.setActiveEntitlementsForTest("premium")
        val app = RuntimeEnvironment.getApplication()
        // Registers two launcher activities, labelled "Notes" and "Game", so the editor has
        // exactly these two apps to list.
        for ((pkg, label) in listOf("com.example.notes" to "Notes", "com.example.game" to "Game"))
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply { nonLocalizedLabel = label; activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })
        // The whitelist starts switched off, so the single tap below turns it on.
        UserInfo.whitelistEnabled = false
        val setup = Robolectric.buildActivity(FLPFocusSetupActivity::class.java).setup().get()
        // the switch shows the whitelist's edit button
        setup.binding.whitelistSwitch.tap()
        ShadowLooper.idleMainLooper()
        setup.binding.purchaseButton.tap()
        waitFor("whitelist editor") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_whitelist_edit_row1)
        // The screen qualifiers give the dialog room, and the test waits until both rows exist and
        // the second has a height, so its views can be tapped.
        waitFor("two rows laid out") { list.childCount == 2 && list.getChildAt(1).height > 0 }
        val rows = (0 until 2).map { list.getChildAt(it) }
        // Rows come sorted by label, "Game" before "Notes", the reverse of the order they were
        // registered.
        assertEquals(listOf("Game", "Notes"), rows.map { it.findViewById<TextView>(R.id.list_item_whitelist_edit_row2).text.toString() })
        // Row 1 is "Notes"; tapping its tick view leaves only the notes package in the whitelist.
        rows[1].findViewById<View>(R.id.list_item_whitelist_edit_row3).tap()
        assertEquals(listOf("com.example.notes"), UserInfo.focusLockWhitelist.toList())

        // a focus lock then leaves the ticked app alone and brings the timer back over the other
        CurrentTimer.resetTimer()
        // The setup screen is skipped: the timer is reset and given its duration directly before
        // the service starts.
        CurrentTimer.duration = 5 * 60
        val service = Robolectric.buildService(FullLockService::class.java).create().startCommand(0, 1).get()
        // Stamps an ACTIVITY_RESUMED event one second in the past, inside the window the service
        // reads, then idles two seconds so the service can react.
        fun inFront(pkg: String) {
            shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(pkg).setTimeStamp(System.currentTimeMillis() - 1000).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        inFront("com.example.notes")
        // The whitelisted app in front starts nothing.
        assertNull(shadowOf(service).nextStartedActivity)
        inFront("com.example.game")
        // A non-whitelisted app in front brings the timer back.
        assertEquals(FLPTimerActivity::class.java.name, shadowOf(service).nextStartedActivity.component!!.className)
    }
}
