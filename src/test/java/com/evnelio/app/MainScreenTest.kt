/*
 * Exercises FLPMainActivity against TestBackend. It covers bottom-tab navigation, upload of
 * locally stored sessions on open and when the network returns, promo, group and follow deep links
 * held in BranchFlags, the notification badge, the premium banner and the daily goal picker. Users
 * are switched with Social.login, and server state is read back through Social.repository() by
 * blocking on the first emission of its flows. Activities, AppUtils and BranchFlags outlive a test
 * in one JVM. So open() records each controller, and tearDown destroys them and resets the premium
 * override and the deep-link flags.
 */
package com.evnelio.app

import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.ui.activityfeed.ActivityFeedFragment
import com.evnelio.app.view.ui.community.CommunityFragment
import com.evnelio.app.view.ui.home.HomeFragment
import com.evnelio.app.view.ui.settings.SettingsFragment
import com.evnelio.app.view.ui.stats.StatsFragment
import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.model.HomeFeed
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.AppUtils
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.view.SummaryDialogFragment
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog
import com.evnelio.app.viewmodel.DashboardStatsItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import sessionmodel.SessionRecord
import java.util.UUID
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import com.evnelio.app.model.MediaService

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        TestBackend.server
    }

    /**
     * Controllers from open(), destroyed in tearDown.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<FLPMainActivity>>()

    /** Opens the main screen; it is closed after the test, so it observes no later test's stores. */
    private fun open(): FLPMainActivity =
        Robolectric.buildActivity(FLPMainActivity::class.java).setup().also { opened.add(it) }.get()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        // A redeemed promo unlocks premium for the running app; later tests start unpaid.
        AppUtils.premiumOverrideEnabled = false
        AppUtils.premiumOverrideValue = false
        // The stores outlive a test in this JVM: no deep link is left pending for the next one.
        BranchFlags.resetFollow()
        BranchFlags.resetFriends()
        BranchFlags.resetPromo()
        BranchFlags.groupCodeJoin = null
    }

    private fun openWithPromoLink(code: String): FLPMainActivity {
        // The three promo fields are set before the screen is built, so it finds the link pending
        // when it starts. The wait also accepts an Error profile, so the unknown-code test returns
        // too.
        BranchFlags.promoLinkOwner = code
        BranchFlags.promoDuration = 1
        BranchFlags.clickedPromoLink = true
        val main = open()
        Social.waitUntil { main.viewModel.profile.value.let { it is NetworkResult.Success<*> || it is NetworkResult.Error<*> } }
        return main
    }

    /**
     * The tab on show is the NavHostFragment's primary navigation fragment, taken from its child
     * fragment manager.
     */
    private fun current(main: FLPMainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun eachTabOpensItsFragment() {
        Social.login("tabs@main.test")
        val main = open()
        ShadowLooper.idleMainLooper()
        assertTrue(current(main) is HomeFragment)
        val tabs = mapOf(
            R.id.navigation_stats to StatsFragment::class.java,
            R.id.navigation_timer to CommunityFragment::class.java,
            R.id.navigation_account to ActivityFeedFragment::class.java,
            R.id.navigation_more to SettingsFragment::class.java,
        )
        // Each id is selected through the bottom navigation, and idling lets the navigation
        // transaction run before its fragment type is checked.
        for ((id, type) in tabs) {
            main.binding.bottomNavigation.selectedItemId = id
            ShadowLooper.idleMainLooper()
            assertTrue(type.isInstance(current(main)))
        }
        // Back leaves the community tab when it is not searching
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_timer
        ShadowLooper.idleMainLooper()
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(current(main) is HomeFragment)
    }

    @Test
    fun sessionsStoredOfflineAreUploadedWhenTheMainScreenOpens() {
        Social.login("offline@main.test")
        // end is the current time in whole seconds. The record is built from end - 1800 and end
        // with 1800 beside them, and the home feed must later report 1800 as its duration.
        val end = System.currentTimeMillis() / 1000
        val session = SessionRecord(UUID.randomUUID().toString(), end - 1800, end, 1800, "study", 1800, 0, 0, 0,
            false, false, null, "offline@main.test", 0, false)
        // first() blocks until the insert flow emits, so the session is stored before the screen
        // opens.
        runBlocking { Social.repository().insertSession(session).first() }
        open()
        // An empty local store means the screen uploaded and removed the session; the server feed
        // then confirms it arrived.
        Social.waitUntil { runBlocking { Social.repository().getAllSessions().first() }.isEmpty() }
        val feed = runBlocking { Social.repository().getHomeFeed(7).first().data as HomeFeed }
        val recent = feed.sections!!.first { it.sectionName == "recentActivity" }.recentActivity!!
        assertEquals(listOf(1800), recent.map { it.duration })
    }

    @Test
    fun sessionsStoredWhileOfflineAreUploadedWhenTheNetworkReturns() {
        Social.login("reconnect@main.test")
        open()
        // The screen is opened and idled first, so the session below is stored only after the
        // open-time upload has had its chance.
        ShadowLooper.idleMainLooper()
        val end = System.currentTimeMillis() / 1000
        val session = SessionRecord(UUID.randomUUID().toString(), end - 600, end, 600, "study", 600, 0, 0, 0,
            false, false, null, "reconnect@main.test", 0, false)
        runBlocking { Social.repository().insertSession(session).first() }
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(android.net.ConnectivityManager::class.java)
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
        // Calls onAvailable with a new network on every callback registered with
        // ConnectivityManager, as the platform does when a network comes up.
        org.robolectric.Shadows.shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        Social.waitUntil { runBlocking { Social.repository().getAllSessions().first() }.isEmpty() }
        val feed = runBlocking { Social.repository().getHomeFeed(7).first().data as HomeFeed }
        val recent = feed.sections!!.first { it.sectionName == "recentActivity" }.recentActivity!!
        assertEquals(listOf(600), recent.map { it.duration })
    }

    @Test
    fun aTimerWaitingForUploadShowsTheSummaryDialogOnResume() {
        Social.login("queued@main.test")
        // Set before open(), so the flag is already set when the screen resumes.
        CurrentTimer.waitingForUpload = true
        val main = open()
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.findFragmentByTag("SummaryDialogFragment") is SummaryDialogFragment)
    }

    @Test
    fun theMainScreenStopsTheSoundsOnceASessionWasSaved() {
        LoggedInUser("saved@main.test").call("POST", "/api/Stats/CreateTag", "{\"tag\":\"maths\",\"colorID\":\"blue\"}")
        recordWithTimer("maths")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Drains the stops made while recording, so the next stopped service read below is one
        // stopped after the main screen opened.
        generateSequence { shadowOf(app).nextStoppedService }.count() // what the timer screens stopped
        open()
        ShadowLooper.idleMainLooper()
        assertEquals(MediaService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun theDailyGoalIsPickedFromTheHomeStats() {
        Social.login("goal@main.test")
        val main = open()
        val home = current(main) as HomeFragment
        Social.waitUntil { home.viewModel.shortcuts.value!!.any { it is DashboardStatsItem } }
        // single() requires exactly one DashboardStatsItem; its onTap opens the duration picker.
        home.viewModel.shortcuts.value!!.filterIsInstance<DashboardStatsItem>().single().onTap!!.invoke()
        ShadowLooper.idleMainLooper()
        val picker = main.supportFragmentManager.findFragmentByTag("DurationPickerFragment") as DurationPickerDialog
        // 2 hours and 0 minutes are saved, so goalTime must be 2 * 60 + 0 = 120.
        picker.binding!!.hoursPicker.value = 2
        picker.binding!!.minutePicker.value = 0
        picker.binding!!.saveButton.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(120, UserInfo.goalTime)
    }

    @Test
    fun aPromoLinkRedeemsPremiumOnTheServer() {
        Social.login("promo@main.test")
        // This POST to the backend's /test/promo hook with code SPRING goes out when responseCode
        // is read, before the link is opened. The unknown-code test does not make it.
        val url = java.net.URL(TestBackend.server.baseUrl() + "/test/promo?code=SPRING")
        (url.openConnection() as java.net.HttpURLConnection).apply { requestMethod = "POST" }.responseCode
        val main = openWithPromoLink("SPRING")
        // A redeemed link must post message 1, turn the premium override value on and clear
        // clickedPromoLink.
        assertTrue(main.viewModel.profile.value is NetworkResult.Success<*>)
        assertEquals(1, main.viewModel.messageEvent.value)
        assertTrue(AppUtils.premiumOverrideValue)
        assertEquals(false, BranchFlags.clickedPromoLink)
    }

    @Test
    fun anUnknownPromoCodeUnlocksNothing() {
        Social.login("nopromo@main.test")
        val main = openWithPromoLink("NOSUCHCODE")
        // An unknown code must post -1 and leave the override disabled.
        assertEquals(-1, main.viewModel.messageEvent.value)
        assertEquals(false, AppUtils.premiumOverrideEnabled)
    }

    @Test
    fun aGroupLinkJoinsTheGroupOnTheServer() {
        Social.login("host@main.test")
        val params = com.evnelio.app.model.CreateGroupParams(arrayListOf(), targetUserType = "student", groupGoal = 60,
            roomGoal = 3600, roomIsStopwatch = false, link = "", name = "Linked", description = "From a link",
            groupType = "public", roomTag = "study", groupCode = null)
        // The host creates the group and reads back the code the server assigned. The guest then
        // opens the screen with that code pending in groupCodeJoin.
        val code = runBlocking { Social.repository().createGroup(params).first().data!!.groupCode }
        Social.login("guest@main.test")
        BranchFlags.groupCodeJoin = code
        val main = open()
        Social.waitUntil { main.viewModel.profile.value is NetworkResult.Success<*> }
        // navigateEvent pairs the joined group's code with its name, and the guest's groups on the
        // server must include that code.
        assertEquals(code to "Linked", main.viewModel.navigateEvent.value)
        val groups = runBlocking { Social.repository().getMyGroups().first().data!! }
        assertTrue(groups.flatMap { it.groups.orEmpty() }.any { it.groupCode == code })
    }

    @Test
    fun aNewFollowerShowsTheNotificationBadge() {
        Social.login("star@main.test")
        Social.login("fan@main.test")
        // fan follows star while logged in as fan. Logging back in as star makes the screen load
        // star's activity count.
        runBlocking { Social.repository().followUser(com.evnelio.app.model.SocialUserActionParams("star@main.test")).first() }
        Social.login("star@main.test")
        val main = open()
        // The badge is the navigation_stats tab's. The count must reach exactly one follower and
        // the badge must be visible.
        val badge = main.binding.bottomNavigation.getOrCreateBadge(R.id.navigation_stats)
        Social.waitUntil { UserInfo.activityNotificationCount > 0 }
        assertEquals(1, UserInfo.activityNotificationCount)
        assertTrue(badge.isVisible)
    }

    @Test
    fun theServersPremiumBannerShowsForAFreeUserAndOpensThePaywall() {
        Social.login("free@main.test")
        val main = open()
        // The wait covers the banner flag's load before the tab switch.
        Social.waitUntil { main.viewModel.bannerEnabled }
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_timer
        // After the switch to navigation_timer, the action button must become visible reading Go
        // Premium, and tapping it starts FLPPremiumActivity.
        Social.waitUntil { main.binding.actionButton.visibility == android.view.View.VISIBLE }
        assertEquals("Go Premium", main.binding.actionButton.text.toString())
        main.binding.actionButton.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(com.evnelio.app.view.FLPPremiumActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFollowLinkFollowsTheUserOnTheServer() {
        Social.login("author@main.test")
        Social.login("reader@main.test")
        // followUsername is set before open(). Once the profile has loaded, the follow is checked
        // from the author's side through getFollowers.
        BranchFlags.followUsername = "author@main.test"
        val main = open()
        Social.waitUntil { main.viewModel.profile.value is NetworkResult.Success<*> }
        Social.login("author@main.test")
        val followers = runBlocking { Social.repository().getFollowers().first().data!! }
        assertTrue(followers.any { it.username == "reader@main.test" })
    }
}
