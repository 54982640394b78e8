/*
 * Checks application-wide setup under Robolectric in three cases. Application start must leave: no
 * "Setup" log entries, a goal time in Hawk, four notification channels, a Realm that opens, the
 * whitelist seeded from FullLockService.allowedApps, a launch count of one, and values that
 * background work writes later. A free user holding two saved timers must see saving turned off.
 * Branch link parameters that open LaunchActivity must be kept in BranchFlags. The local waitUntil
 * idles the main looper between 50 ms sleeps and gives up after five seconds.
 */
package com.evnelio.app

import android.app.NotificationManager
import android.content.Context
import com.evnelio.app.model.FullLockService
import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.PrefsHelper
import com.evnelio.app.view.FLPTimerSetupActivity
import com.evnelio.app.view.LaunchActivity
import io.branch.referral.Branch
import com.orhanobut.hawk.Hawk
import io.realm.Realm
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import shortcutmodel.DefaultShortcut

@RunWith(RobolectricTestRunner::class)
class StandInsTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            // The deadline is checked only while the condition is false, so a condition already
            // true returns without idling.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun applicationStartRunsThroughEveryInitialisation() {
        // The runner has already created the application before the test body runs, so each check
        // here reads what onCreate left.
        val app = RuntimeEnvironment.getApplication()
        // The user details step logs under "Setup" only when it failed.
        assertTrue(ShadowLog.getLogsForTag("Setup").isEmpty())
        // The default of 0 keeps a missing goalTime from passing as 180.
        assertEquals(180, Hawk.get("goalTime", 0))
        val channels = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels
        assertEquals(4, channels.size)
        // Fails the test when the default Realm cannot be opened; it is closed at once.
        Realm.getDefaultInstance().close()
        // Seeding the whitelist is the last step of onCreate.
        assertEquals(FullLockService.allowedApps, PrefsHelper(app).getStringList("pref_key_custom_whitelist"))
        // One application start counts as one launch.
        assertEquals(1, app.getSharedPreferences("review_counter", Context.MODE_PRIVATE).getInt("launch_count", 0))
        // The background managers and the Firebase instance id finish on their own.
        waitUntil { Hawk.contains("timeDelta") && PrefsHelper(app).getString("pref_key_instance_id") != null }
    }

    @Test
    fun purchaseCheckAnswersUnpaidSoTheTimerLimitHolds() = runBlocking {
        TestBackend.server
        val setup = Robolectric.buildActivity(FLPTimerSetupActivity::class.java).setup().get()
        for (id in listOf("a", "b")) {
            // collect runs each insert flow to its end, so both shortcuts, ids a and b, are stored
            // before the second screen opens.
            setup.viewModel.repository.insertShortcut(DefaultShortcut("study", 1500, null, 0, false, false, id, null)).collect()
        }
        // A free user holding two timers may save no more.
        val unpaid = Robolectric.buildActivity(FLPTimerSetupActivity::class.java).setup().get()
        // The value arrives asynchronously; comparing with false keeps waiting while it is still
        // null.
        waitUntil { unpaid.viewModel.saveVisible.value == false }
        assertEquals("Save more timers", unpaid.viewModel.saveButtonText.value)
    }

    @Test
    fun linkThatOpenedTheAppIsKeptForTheMainScreen() {
        Branch.setLinkParamsForTest(JSONObject("""{"+clicked_branch_link":true,"groupCode":"QRS234"}"""))
        // Only building LaunchActivity reads the link parameters set above.
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertEquals("QRS234", BranchFlags.groupCodeJoin)
        assertEquals("group", AppUtils.getBranchSourceLabel())
        // Cleared so the group code is not left for tests that run later.
        BranchFlags.clear()
    }
}
