/*
 * Robolectric tests that drive the group screens against the backend that TestBackend holds:
 * creating a group, the group page and its menu, the community tab, the group leaderboard and a
 * group's live timer room. Each test switches accounts with Social.login, so the order of logins
 * inside a test decides who owns, joins or views a group. A group is made through the create
 * screen (createGroup) or straight through the repository (newGroup), and opened by its code
 * (openGroup). Each check reads what the screen or view model shows and what the repository
 * reports afterwards. Activities put in opened are paused, stopped and destroyed after each test.
 */
package com.evnelio.app

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.evnelio.app.model.FullCommunityGroupResult
import com.evnelio.app.util.AppUtils
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.view.FLPCreateGroupActivity
import com.evnelio.app.view.FLPGroupActivity
import com.evnelio.app.view.FLPLeaderboardActivity
import com.evnelio.app.view.ui.community.CreateGroupFragment
import com.evnelio.app.viewmodel.LeaderboardEntryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.Shadows.shadowOf
import android.content.ClipboardManager
import android.view.View
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.FLPTimerActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.evnelio.app.view.TimerFragment
import com.evnelio.app.view.TimerGridFragment
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.squareup.picasso.PicassoProvider
import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.model.CreateGroupParams
import com.evnelio.app.model.JoinGroupParams
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.ui.community.CommunityFragment
import com.evnelio.app.viewmodel.GroupItem
import com.evnelio.app.viewmodel.ButtonItem
import com.evnelio.app.view.FLPProfileActivity
import com.evnelio.app.view.FLPProfileSetupActivity
import com.evnelio.app.viewmodel.GroupItemViewModel
import com.evnelio.app.viewmodel.ProfileItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class GroupsTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    /**
     * Controllers whose lifecycle tearDown ends; only the live-room test adds to it, for its timer
     * and summary screens.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Only reads the property, so whatever set-up its getter or object holds runs before the
        // test body; the value is not used.
        TestBackend.server
    }

    @After
    fun tearDown() {
        // the timer screens stop here, so their live-count polling does not act on a later test in the same JVM
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Builds the create-group screen and fills in its details form without submitting it, so
     * callers can first check whether Next is enabled. The description is always "Evening
     * revision"; only the name varies.
     */
    private fun createGroup(name: String): FLPCreateGroupActivity {
        val create = Robolectric.buildActivity(FLPCreateGroupActivity::class.java).setup().get()
        // Lets posted work run so the details fragment is attached and has a binding before it is
        // looked up.
        ShadowLooper.idleMainLooper()
        // first throws if no CreateGroupFragment is attached, so a change to the screen's first
        // step fails here.
        val details = create.supportFragmentManager.fragments.first { it is CreateGroupFragment } as CreateGroupFragment
        details.binding!!.nameEdit.setText(name)
        details.binding!!.descriptionEdit.setText("Evening revision")
        // Runs the main looper again so the screen reacts to the typed text before the caller
        // reads the Next button's state.
        ShadowLooper.idleMainLooper()
        return create
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun membersAreRankedByTimeRecordedOnTheGroupLeaderboardAndItIsLeft() {
        Social.login("owner@groups.test")
        val create = createGroup("Night owls")
        // A real name enables Next; aGroupWithoutNameCannotBeCreated checks the blank case.
        assertTrue(create.binding.nextButton.isEnabled)
        // The first tap moves the form on and, once the looper has run, the second submits it; the
        // screen finishing is the test's sign that creation returned.
        create.binding.nextButton.tap()
        ShadowLooper.idleMainLooper()
        create.binding.nextButton.tap()
        Social.waitUntil { create.isFinishing }
        // The cast throws if the create result is not a Success holding a
        // FullCommunityGroupResult; its groupCode is what the later screens are opened with.
        val code = (create.viewModel.createdEvent.value as NetworkResult.Success).data as FullCommunityGroupResult
        // The owner's 30 minutes are recorded before the member arrives, so the leaderboard below
        // has one entry from each account.
        Social.recordSession(30)

        Social.login("member@groups.test")
        // The group page takes the group to show from this extra; the leaderboard below reads the
        // same key.
        val intent = Intent(RuntimeEnvironment.getApplication(), FLPGroupActivity::class.java)
            .putExtra("intent_key_group_code", code.groupCode)
        val group = Robolectric.buildActivity(FLPGroupActivity::class.java, intent).setup().get()
        Social.waitUntil { group.viewModel.group != null }
        // Each action is confirmed in the dialog, and the test waits for the view model's result
        // before the next tap, so the two actions never overlap.
        group.binding.primaryButton.tap()
        Social.confirm(group)
        Social.waitUntil { group.viewModel.showLeaveSuccess.value is NetworkResult.Success }
        group.binding.thirdButton.tap()
        Social.confirm(group)
        Social.waitUntil { group.viewModel.isAdmin }
        // 50 minutes for the member against the owner's 30 fixes the expected order below.
        Social.recordSession(50)

        val board = Robolectric.buildActivity(FLPLeaderboardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FLPLeaderboardActivity::class.java)
                .putExtra("intent_key_group_code", code.groupCode)).setup().get()
        // Three items: a header followed by one entry for each of the two accounts.
        Social.waitUntil { board.viewModel.combinedItems.value!!.size == 3 }
        // drop(1) skips the header, so rows holds only entries, ranked 50 then 30 minutes;
        // durations are passed to formatDurationShort in seconds.
        val rows = board.viewModel.combinedItems.value!!.drop(1).map { it as LeaderboardEntryViewModel }
        assertEquals(listOf(AppUtils.formatDurationShort(50 * 60), AppUtils.formatDurationShort(30 * 60)),
            rows.map { it.duration })
        assertEquals(3, board.binding.leaderboardList.adapter!!.itemCount)
        // the rows as drawn, then "leave leaderboard" from the screen's menu
        val drawn = drawScreen(board.window.decorView, board.binding.leaderboardList).mapNotNull {
            // Only entry cards have a StatsCardBinding, so mapNotNull leaves the header out and
            // drawn lines up with rows.
            androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? app.databinding.StatsCardBinding }
        assertEquals(rows.map { it.duration }, drawn.map { it.detailView.text.toString() })
        // the user's own row, first, in its text colour and the first rank's stroke
        assertEquals(board.getColor(R.color.textOnButton), drawn[0].detailView.currentTextColor)
        assertEquals(board.getColor(R.color.rankFirst), drawn[0].cardView.strokeColor)
        // The refresh button opens the popup menu that choose then acts on.
        board.binding.refreshButton.tap()
        choose(R.id.action_leave_leaderboard)
        Social.confirm(board)
        Social.waitUntil { board.isFinishing }
        // After the member leaves, the all-time board for the group holds a single entry, the
        // owner's.
        assertEquals(1, runBlocking { Social.repository().getLeaderboard(code.groupCode, "alltime").first().data!!.leaderboard.size })
    }

    /**
     * Creates a group straight through the repository under the current login and gives its code;
     * every setting but the name is fixed. Passing groupCode as null leaves the code to the create
     * call, and !! throws if no data comes back.
     */
    private fun newGroup(name: String): String = runBlocking {
        val params = CreateGroupParams(ArrayList(), targetUserType = "everyone", groupGoal = 0, roomGoal = 25,
            roomIsStopwatch = false, link = "", name = name, description = "Quiet study", groupType = "study",
            roomTag = "study", groupCode = null)
        Social.repository().createGroup(params).first().data!!.groupCode
    }

    /**
     * Opens the group page for code and waits for the group to load. The tap on closeButton is
     * what leaves a popup menu for choose and getLatestPopupMenu to read.
     */
    private fun openGroup(code: String): FLPGroupActivity {
        val group = Robolectric.buildActivity(FLPGroupActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FLPGroupActivity::class.java)
                .putExtra("intent_key_group_code", code)).setup().get()
        Social.waitUntil { group.viewModel.group != null }
        group.binding.closeButton.tap()
        return group
    }

    /**
     * Calls the latest popup menu's click listener with the item whose id is itemId, as a tap on
     * that item would. The item's visibility is not checked, so the caller asserts it separately
     * where it matters (see action_delete).
     */
    private fun choose(itemId: Int) {
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
    }

    @Test
    fun communityListsSearchesAndOpensGroupsCreationAndProfile() {
        Social.login("other@community.test")
        // Two accounts: the suggested group belongs to someone else and mine to the user who then
        // opens the app.
        val suggested = newGroup("Biology circle")
        Social.login("owner@community.test")
        val mine = newGroup("Chemistry club")
        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().get()
        // CommunityFragment is reached through the navigation_timer tab; the cast below fails if
        // that tab hosts another fragment.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_timer
        ShadowLooper.idleMainLooper()
        val community = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CommunityFragment
        // The user's own group loads after the screen opens, so the test waits for it before
        // reading the list.
        Social.waitUntil { community.viewModel.communityItems.value!!.any { it is GroupItemViewModel && it.groupCode == mine } }
        val items = community.viewModel.communityItems.value!!
        val codes = items.filterIsInstance<GroupItemViewModel>().map { it.groupCode }
        assertTrue(suggested in codes)
        // The user's own group is expected as the last group row.
        assertEquals(mine, codes.last())

        // Each call takes the next started activity off the shadow's queue, so every assert below
        // checks a different start.
        fun opened() = shadowOf(main).nextStartedActivity
        val groups = community.binding!!.postList
        assertTrue(rowTexts(groups).toString(), rowTexts(groups).any { it.contains("Create a group") })
        // The row index is taken from the view model's list, which assumes the adapter shows those
        // items in the same order.
        clickRow(groups, items.indexOfFirst { it is ButtonItem })
        assertEquals(FLPCreateGroupActivity::class.java.name, opened().component!!.className)
        clickRow(groups, items.indexOfFirst { it is GroupItemViewModel && it.groupCode == suggested })
        assertEquals(suggested, opened().getStringExtra("intent_key_group_code"))
        assertEquals("View profile", wordOn(community.binding!!.cardView))
        community.binding!!.cardView.tap()
        assertEquals(FLPProfileActivity::class.java.name, opened().component!!.className)
        community.binding!!.includedHeader!!.root.tap()
        assertEquals(FLPProfileSetupActivity::class.java.name, opened().component!!.className)

        community.binding!!.searchInput.requestFocus() // as a finger on the field focuses it: search mode
        community.binding!!.searchInput.setText("chemistry")
        // Typing in the focused field filters into visibleItems; the wait ends once a GroupItem
        // arrives.
        Social.waitUntil { community.viewModel.visibleItems.value!!.any { it is GroupItem } }
        // single() throws unless exactly one item matches "chemistry", which is the user's own
        // group.
        assertEquals(mine, (community.viewModel.visibleItems.value!!.single() as GroupItem).groupCode)
        assertEquals(1, rowTexts(community.binding!!.commentList).size)
        // In search mode the send button reads "Cancel".
        assertEquals("Cancel", wordOn(community.binding!!.sendButton))
        clickRow(community.binding!!.commentList, 0)
        val group = opened()
        assertEquals(FLPGroupActivity::class.java.name, group.component!!.className)
        assertEquals(mine, group.getStringExtra("intent_key_group_code"))
    }

    @Test
    fun groupMenuCopiesCodeLetsMemberLeaveAndOwnerDelete() {
        Social.login("owner@menu.test")
        val code = newGroup("Menu group")
        Social.login("member@menu.test")
        // The member joins directly through the repository, so only the menu is driven through the
        // screen.
        runBlocking { Social.repository().joinGroup(JoinGroupParams(code, false)).first() }

        val asMember = openGroup(code)
        // A member's menu hides delete; the owner uses it at the end of the test.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.action_delete).isVisible)
        choose(R.id.action_copy_code)
        val clipboard = asMember.getSystemService(ClipboardManager::class.java)
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        choose(R.id.action_share)
        // Sharing starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        val shared = shadowOf(asMember).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is a URI whose groupCode query parameter is the group's code.
        assertEquals(code, Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("groupCode"))
        choose(R.id.action_leave)
        Social.confirm(asMember)
        Social.waitUntil { UserInfo.leftGroups.contains(code) }
        // After leaving, no non-featured section of the member's groups lists this code.
        assertTrue(runBlocking { Social.repository().getMyGroups().first().data!!.none { !it.featured && it.groups!!.any { g -> g.groupCode == code } } })

        Social.login("owner@menu.test")
        val asOwner = openGroup(code)
        choose(R.id.action_delete)
        Social.confirm(asOwner)
        Social.waitUntil { asOwner.viewModel.showDeleteSuccess.value is NetworkResult.Success<*> }
        // Once the group is deleted, asking for its details gives an Error.
        assertTrue(runBlocking { Social.repository().getGroupDetails(code).first() } is NetworkResult.Error)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun groupLiveSessionIsStartedCountedAndLeftOnTheServer() {
        Social.login("owner@live.test")
        val code = newGroup("Live room")
        // LoggedInUser calls the server as another account, so the app's own login stays the
        // owner's.
        val member = LoggedInUser("member@live.test")
        member.call("POST", "/api/Users/UploadProfileData", "{\"username\":\"mia\",\"incomplete\":false}")
        member.call("POST", "/api/Users/LiveSession?tag=study&groupCode=$code")
        // a third in the room: more cards than the list keeps bound aside when it lays them out again
        LoggedInUser("other@live.test").call("POST", "/api/Users/LiveSession?tag=study&groupCode=$code")
        Social.login("owner@live.test")
        val group = openGroup(code)
        group.binding.secondaryButton.tap()
        // Starting the group timer sets CurrentTimer to this group before the timer screen opens.
        Social.waitUntil { CurrentTimer.groupCode == code }
        val started = shadowOf(group).nextStartedActivity
        assertEquals(FLPTimerActivity::class.java.name, started.component!!.className)
        assertTrue(CurrentTimer.isLive)
        assertEquals("study", CurrentTimer.tag)

        // the timer joins the group's live room on the server, counts who is in it and lists the others
        Robolectric.setupContentProvider(PicassoProvider::class.java) // as Android does from Picasso's manifest
        // The controller goes into opened, so tearDown stops the timer screen and its polling.
        val timer = Robolectric.buildActivity(FLPTimerActivity::class.java, started).setup().also { opened += it }.get()
        assertEquals("Join live room", wordOn(timer.binding.backButton))
        timer.binding.backButton.tap() // the header's live-room button
        ShadowLooper.idleMainLooper()
        val room = timer.supportFragmentManager.fragments.filterIsInstance<TimerGridFragment>().first()
        // Asks the server, as the member, how many are in the group's live room.
        fun liveCount() = member.get("/api/CommunityGroups/GetGroupLiveCount?groupCode=$code").asJsonObject["count"].asInt
        // Both the server's count and the room's text must reach 3, so a mismatch between them
        // keeps the wait going.
        Social.waitUntil { liveCount() == 3 && room.viewModel.studyingWithYouText.value == "3 studying with you" }
        Social.waitUntil { room.binding!!.recyclerView.adapter?.itemCount == 3 }
        // The room's profile order is owner, member, other; the card at index 1 below is the
        // member's.
        assertEquals(listOf("owner@live.test", "member@live.test", "other@live.test"), room.viewModel.profiles.value!!.map { (it as ProfileItem).username })
        // the room shows a card for each on the phone's screen; a tap on the member's opens their profile
        val cards = room.binding!!.recyclerView
        // Lays the window out again on every check until three cards are attached and the second
        // has a width, because a tap on an unmeasured view has nothing to land on.
        Social.waitUntil { layOut(timer.window.decorView); cards.childCount == 3 && cards.getChildAt(1).width > 0 }
        cards.getChildAt(1).tap()
        // The profile starts after the looper runs, so the test peeks until it is queued, then
        // takes it.
        Social.waitUntil { shadowOf(timer).peekNextStartedActivity() != null }
        val profile = shadowOf(timer).nextStartedActivity
        assertEquals(FLPProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("member@live.test", profile.getStringExtra("intent_key_profile_username"))

        // ending the timer (back on its page through the header) leaves the room
        timer.binding.toggleButton.tap()
        ShadowLooper.idleMainLooper()
        val timerFragment = timer.supportFragmentManager.fragments.filterIsInstance<TimerFragment>().first()
        timerFragment.binding!!.endButton.tap()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // The summary screen is built and added to opened once the timer starts it, so tearDown
        // closes it too.
        Social.waitUntil { shadowOf(timer).nextStartedActivity?.also { summary ->
            opened += Robolectric.buildActivity(FLPTimerSummaryActivity::class.java, summary).setup() } != null }
        // Ending the timer drops the owner from the room, leaving 2.
        Social.waitUntil { liveCount() == 2 }
    }

    @Test
    fun leaderboardCountsTheChosenPeriod() {
        Social.login("owner@periods.test")
        val code = newGroup("Periods")
        // One session today and one 400 days ago, so the two periods give different totals.
        Social.recordSession(10)
        Social.recordSession(30, daysAgo = 400)
        val board = Robolectric.buildActivity(FLPLeaderboardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FLPLeaderboardActivity::class.java)
                .putExtra("intent_key_group_code", code)).setup().get()
        Social.waitUntil { board.viewModel.combinedItems.value!!.size == 2 }
        // The default period counts only today's 10 minutes.
        assertEquals(AppUtils.formatDurationShort(10 * 60), (board.viewModel.combinedItems.value!![1] as LeaderboardEntryViewModel).duration)

        val header = board.binding.leaderboardList.findViewHolderForAdapterPosition(0)!!.itemView
        // The header's third option switches the board to all time.
        header.findViewById<View>(R.id.third_option).tap()
        Social.waitUntil { board.viewModel.allTimeItems.isNotEmpty() && board.viewModel.combinedItems.value!!.size == 2 }
        // All time adds both sessions: 10 + 30 = 40 minutes.
        assertEquals(AppUtils.formatDurationShort(40 * 60), (board.viewModel.combinedItems.value!![1] as LeaderboardEntryViewModel).duration)
    }

    @Test
    fun aGroupWithoutNameCannotBeCreated() {
        Social.login("owner@groups.test")
        // A name of a single space leaves Next disabled, so a blank name counts as no name.
        val create = createGroup(" ")
        assertFalse(create.binding.nextButton.isEnabled)
    }
}
