/*
 * Drives the social feed screens through their activities, view models and bound rows, the way a
 * user would. Each test logs in one or more accounts with Social and seeds sessions, comments,
 * follows or likes through the repository. It then opens a screen with Robolectric and waits on
 * the view model's live data before tapping views or dialog items. The helpers run in a fixed
 * order: openFeed selects the account tab so the feed fragment exists, ownItem waits for an item,
 * feedRow finds the row bound to that item, and pickOption or pickCommentOption tap through the
 * latest AlertDialog. serverActivity reads the server's copy back, so each check covers what a tap
 * changed there and not only on screen.
 */
package com.evnelio.app

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.view.FLPFriendsListActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPProfileActivity
import com.evnelio.app.view.ui.activityfeed.ActivityFeedFragment
import com.evnelio.app.view.ui.activityfeed.ActivityThreadActivity
import com.evnelio.app.view.ui.activityfeed.FLPFeedNotificationsActivity
import com.evnelio.app.viewmodel.ActivityFeedState
import com.evnelio.app.viewmodel.ActivityItem
import com.evnelio.app.model.SocialUserActionParams
import com.evnelio.app.model.ProfileUploadParams
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.viewmodel.CommentItemModel
import com.evnelio.app.viewmodel.FeedItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.view.FLPPremiumActivity
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Native graphics: the feed styles names with the bold font's own style, which legacy graphics reports as its weight. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedTest {

    /**
     * The get: target puts the annotation on the generated public getter, because JUnit reads
     * rules only from public fields or methods and a plain Kotlin property would keep its field
     * private.
     */
    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        // The value is discarded, so the read matters only for what accessing TestBackend.server
        // does, and it happens before any test body runs.
        TestBackend.server
    }

    @After
    fun tearDown() {
        // Called with no arguments after each test, so the "premium" entitlement set in
        // ownActivityIsMadePrivateAndDeletedByAPremiumUser does not carry into later tests.
        Purchases.setActiveEntitlementsForTest()
    }

    /**
     * Builds an explicit intent against the Robolectric application, for screens that read extras
     * at creation.
     */
    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    /**
     * Returns both the host activity and the fragment, because some tests read intents started by
     * the activity while the feed lives in the fragment.
     */
    private fun openFeed(): Pair<FLPMainActivity, ActivityFeedFragment> {
        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().get()
        // Runs the work queued during setup before the tab is changed.
        ShadowLooper.idleMainLooper()
        // The feed is reached through the navigation_account item of the bottom bar.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_account
        // Lets the navigation transaction commit; before this runs, primaryNavigationFragment can
        // still be the previous destination and the cast below would throw.
        ShadowLooper.idleMainLooper()
        val feed = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ActivityFeedFragment
        return main to feed
    }

    /**
     * Waits until the visible items hold an ActivityItem with this id, then returns it; the !!
     * throws if visibleItems has no value yet.
     */
    private fun ownItem(feed: ActivityFeedFragment, activityId: String): ActivityItem {
        Social.waitUntil { feed.viewModel.visibleItems.value!!.any { it is ActivityItem && it.activityId == activityId } }
        return feed.viewModel.visibleItems.value!!.first { it is ActivityItem && it.activityId == activityId } as ActivityItem
    }

    /** The feed tab's row of [activityId] as the screen lays it out. */
    private fun feedRow(feed: ActivityFeedFragment, activityId: String): app.databinding.ListItemUserActivityBinding {
        // Called only for its wait, so the recycler has data before its children are read.
        ownItem(feed, activityId)
        val list = feed.binding!!.feedRecycler
        // Fails early with an assertion if the recycler has laid out no rows at all.
        assertTrue(rowTexts(list).isNotEmpty())
        // Only child views that are laid out are searched, so an item scrolled off the screen has
        // no binding here and first throws NoSuchElementException.
        return (0 until list.childCount).mapNotNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) }
            .filterIsInstance<app.databinding.ListItemUserActivityBinding>().first { it.viewModel?.activityId == activityId }
    }

    /** Opens the row's options menu with its menu button and picks an option. */
    private fun pickOption(feed: ActivityFeedFragment, activityId: String, position: Int) {
        // The row's deleteButton is the one that opens the options menu; the options are then
        // picked by position in the dialog's list.
        feedRow(feed, activityId).deleteButton.tap()
        ShadowLooper.idleMainLooper()
        // The cast throws if the newest dialog is not an AlertDialog, which shows the menu did not
        // open.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.tapItem(position)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Blocks on the first emission of the thread from the repository; callers test the
     * NetworkResult for Success or Error, or read its data.
     */
    private fun serverActivity(activityId: String) = runBlocking { Social.repository().getActivityThread(activityId).first() }

    private fun openThread(activityId: String): ActivityThreadActivity {
        // The id travels under "intent_key_activity_id", the same key the notifications screen
        // puts on the thread intents it starts.
        val thread = Robolectric.buildActivity(ActivityThreadActivity::class.java, intent(ActivityThreadActivity::class.java)
            .putExtra("intent_key_activity_id", activityId)).setup().get()
        // feedItems holds the session as an ActivityItem alongside its comments as
        // CommentItemModel, so waiting for the ActivityItem means the thread has loaded.
        Social.waitUntil { thread.viewModel.feedItems.value!!.any { it is ActivityItem } }
        return thread
    }

    /**
     * Reads the current value each call, so after a deletion callers call it again to see the
     * shorter list.
     */
    private fun comments(thread: ActivityThreadActivity) = thread.viewModel.feedItems.value!!.filterIsInstance<CommentItemModel>()

    /** Opens a comment's menu as a tap on it does and picks an option. */
    private fun pickCommentOption(comment: CommentItemModel, position: Int) {
        // Calls the comment's onClick with the comment itself, as its row does, instead of tapping
        // a view.
        comment.onClick!!(comment)
        ShadowLooper.idleMainLooper()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.tapItem(position)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun commentsAreDeletedByTheirAuthorAndReportedByOthers() {
        // The poster owns the 15-minute session; the visitor writes both comments, so the visitor
        // is their author and the poster is not.
        Social.login("poster@thread.test")
        val activityId = Social.recordSession(15)!!
        Social.login("visitor@thread.test")
        runBlocking {
            Social.repository().postComment(activityId, "Rude remark")
            Social.repository().postComment(activityId, "Typo")
        }
        val visitor = openThread(activityId)
        assertEquals(2, comments(visitor).size)
        // Option 0 on the visitor's own comment deletes it; endsWith finds the comment even if its
        // text has something placed before the words.
        pickCommentOption(comments(visitor).first { it.comment.endsWith("Typo") }, 0)
        Social.waitUntil { comments(visitor).size == 1 }
        // Checks the server's thread as well, so the deletion is not only removed from the screen.
        assertEquals(1, runBlocking { Social.repository().getActivityThread(activityId).first() }.data!!.comments.size)

        Social.login("poster@thread.test")
        val poster = openThread(activityId)
        // single() holds because only "Rude remark" is left; on someone else's comment option 1
        // reports it and opens a second list of reasons.
        pickCommentOption(comments(poster).single(), 1)
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        reasons.listView.tapItem(0)
        // Picking a reason ends with navigateBackEvent set to true, which is the sign the report
        // went through.
        Social.waitUntil { poster.viewModel.navigateBackEvent.value == true }
    }

    @Test
    fun notificationsCountOnTheMainScreenAndOpenTheThreadOrProfile() {
        Social.login("noticed@notify.test")
        val activityId = Social.recordSession(10)!!
        Social.login("fan@notify.test")
        runBlocking {
            // first() waits for the follow to finish before the comment is posted, so both
            // notifications exist before the owner logs back in.
            Social.repository().followUser(SocialUserActionParams("noticed@notify.test")).first()
            Social.repository().postComment(activityId, "Nice")
        }

        Social.login("noticed@notify.test")
        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().get()
        // Two notifications: one for the follow and one for the comment.
        Social.waitUntil { UserInfo.activityNotificationCount == 2 }
        // The badge sits on the navigation_stats item, not on the feed's own account tab.
        assertTrue(main.binding.bottomNavigation.getBadge(R.id.navigation_stats)!!.isVisible)

        val notifications = Robolectric.buildActivity(FLPFeedNotificationsActivity::class.java).setup().get()
        Social.waitUntil { notifications.viewModel.notificationList.value!!.size == 2 }
        // Splits on title: the comment notification has a title and the follow one has none, so
        // each side holds exactly one item.
        val (comment, follow) = notifications.viewModel.notificationList.value!!.partition { it.title != null }
        comment.single().onClick!!(comment.single())
        // nextStartedActivity takes the intent off the queue, so the next call returns the profile
        // intent started by the follow.
        val thread = shadowOf(notifications).nextStartedActivity
        assertEquals(ActivityThreadActivity::class.java.name, thread.component!!.className)
        assertEquals(activityId, thread.getStringExtra("intent_key_activity_id"))
        follow.single().onClick!!(follow.single())
        val profile = shadowOf(notifications).nextStartedActivity
        assertEquals(FLPProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("fan@notify.test", profile.getStringExtra("intent_key_profile_username"))
    }

    @Test
    fun feedTabsLikesAndProfileSearch() {
        Social.login("friend@tabs.test")
        val friendsId = Social.recordSession(25)!!
        runBlocking {
            // Gives the friend the display name "tabsfriend", which the search below finds with
            // "tabsfr".
            Social.repository().uploadProfileChanges(ProfileUploadParams("tabsfriend", null, null, null, null, null, false)).first()
        }
        Social.login("me@tabs.test")
        val mineId = Social.recordSession(5)!!
        // Following the friend is what lets the friend's session show in the feed alongside the
        // user's own one.
        runBlocking { Social.repository().followUser(SocialUserActionParams("friend@tabs.test")).first() }

        val (_, feed) = openFeed()
        ownItem(feed, friendsId)
        ownItem(feed, mineId)
        // submitButton narrows the list to the user's own session only; the assertion requires the
        // list to be exactly [mineId].
        feed.binding!!.submitButton.tap()
        Social.waitUntil { feed.viewModel.visibleItems.value!!.map { (it as ActivityItem).activityId } == listOf(mineId) }
        // actionButton switches back to a list that has the friend's session in it.
        feed.binding!!.actionButton.tap()
        ownItem(feed, friendsId)

        // layoutLeft toggles the like; the first tap sets youLiked on the server and the second
        // tap clears it again.
        feedRow(feed, friendsId).layoutLeft.tap()
        Social.waitUntil { serverActivity(friendsId).data!!.activity.youLiked }
        feedRow(feed, friendsId).layoutLeft.tap()
        Social.waitUntil { !serverActivity(friendsId).data!!.activity.youLiked }

        feed.binding!!.searchInput.requestFocus() // as a finger on the field focuses it: search mode
        // The search matches the display name, but results carry the account's username, which is
        // why the expected value below is the email.
        feed.binding!!.searchInput.setText("tabsfr")
        Social.waitUntil { feed.viewModel.searchResults.value!!.isNotEmpty() }
        assertEquals(listOf("friend@tabs.test"), feed.viewModel.searchResults.value!!.map { (it as ActivityFeedState).username })
        // The single row in secondaryRecycler shows the display name rather than the username.
        assertTrue(rowTexts(feed.binding!!.secondaryRecycler).single().contains("tabsfriend"))
        assertEquals("Cancel", wordOn(feed.binding!!.backButton))
    }

    @Test
    fun ownActivityIsMadePrivateAndDeletedByAPremiumUser() {
        Social.login("owner@privacy.test")
        val activityId = Social.recordSession(20)!!
        // Grants the premium entitlement before the screen opens, so the delete option is allowed.
        Purchases.setActiveEntitlementsForTest("premium")
        val (_, feed) = openFeed()
        // Option 1 makes the activity private; the server copy shows isPrivate once the change
        // lands.
        pickOption(feed, activityId, 1)
        Social.waitUntil { serverActivity(activityId).data?.activity?.isPrivate == true }

        // Option 2 deletes, but only after the confirmation that Social.confirm answers on the
        // host activity.
        pickOption(feed, activityId, 2)
        Social.confirm(feed.requireActivity() as AppCompatActivity)
        // A deleted activity is no longer found, so reading it back from the server gives
        // NetworkResult.Error.
        Social.waitUntil { serverActivity(activityId) is NetworkResult.Error }
        Social.waitUntil { feed.viewModel.visibleItems.value!!.none { it is ActivityItem && it.activityId == activityId } }
    }

    @Test
    fun aFreeUserIsSentToPremiumInsteadOfDeleting() {
        Social.login("free@privacy.test")
        val activityId = Social.recordSession(20)!!
        val (main, feed) = openFeed()
        // Without the entitlement, option 2 starts the paywall; the fragment starts it through its
        // host, so the intent is read from main.
        pickOption(feed, activityId, 2)
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The activity is still on the server, so the paywall took the place of the deletion.
        assertTrue(serverActivity(activityId) is NetworkResult.Success)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun likeAndCommentNotificationsShowTheirMessages() {
        Social.login("liked@rows.test")
        val activityId = Social.recordSession(30)!!
        Social.login("liker@rows.test")
        runBlocking {
            // sendSupport is the like, so the liked account gets two notifications: one like and
            // one comment.
            Social.repository().sendSupport(activityId)
            Social.repository().postComment(activityId, "Great focus")
        }
        Social.login("liked@rows.test")
        val notifications = Robolectric.buildActivity(FLPFeedNotificationsActivity::class.java).setup().get()
        Social.waitUntil { notifications.viewModel.notificationList.value!!.size == 2 }
        val messages = notifications.viewModel.notificationList.value!!.map { it.message.toString() }
        assertTrue(messages.toString(), messages.any { it.contains("Great focus") })
        val rows = rowTexts(notifications.binding.itemsList)
        // The filter keeps only the messages found in some row, so comparing it with messages
        // fails if any message is missing from the screen; the row texts are the failure message.
        assertEquals(rows.toString(), messages, messages.filter { message -> rows.any { it.contains(message) } })
    }

    @Test
    fun followerSeesCommentsAndLikesSessionAndIsNotified() {
        Social.login("second@feed.test")
        val activityId = Social.recordSession(45)!!

        Social.login("first@feed.test")
        // intent_key_my_profile set to false opens the other user's profile rather than the
        // signed-in one.
        val profile = Robolectric.buildActivity(FLPProfileActivity::class.java, intent(FLPProfileActivity::class.java)
            .putExtra("intent_key_profile_username", "second@feed.test")
            .putExtra("intent_key_my_profile", false)).setup().get()
        // The profile image arrives with the profile, so waiting for it means the data behind
        // infoCard has loaded.
        Social.waitUntil { profile.viewModel.profileImage.value != null }
        profile.binding.infoCard.tap()
        // Tapping infoCard follows the user; pendingStatusText becoming set shows the request was
        // handled, and the followers check at the end confirms it.
        Social.waitUntil { profile.viewModel.pendingStatusText != null }

        val (_, feed) = openFeed()
        // The other user's session shows in this feed only once the follow is in place.
        Social.waitUntil { feed.viewModel.visibleItems.value!!.any { it is ActivityItem && it.activityId == activityId } }

        val thread = Robolectric.buildActivity(ActivityThreadActivity::class.java, intent(ActivityThreadActivity::class.java)
            .putExtra("intent_key_activity_id", activityId)).setup().get()
        Social.waitUntil { thread.viewModel.feedItems.value!!.any { it is ActivityItem } }
        // On this screen the text goes into searchField and clearButton sends it; more than one
        // item in feedItems means the comment came back.
        thread.binding.searchField.setText("Well done")
        thread.binding.clearButton.tap()
        Social.waitUntil { thread.viewModel.feedItems.value!!.size > 1 }
        // the like button under the session: its star and count
        val post = drawScreen(thread.window.decorView, thread.binding.listView).firstNotNullOf {
            // Takes the first drawn view whose binding is a session row, which is the post at the
            // head of the thread.
            androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? app.databinding.ListItemUserActivityBinding }
        post.layoutLeft.tap()
        // The like is confirmed on the thread's own ActivityItem rather than on the server.
        Social.waitUntil { (thread.viewModel.feedItems.value!!.first { it is ActivityItem } as ActivityItem).isLiked }

        Social.login("second@feed.test")
        val notifications = Robolectric.buildActivity(FLPFeedNotificationsActivity::class.java).setup().get()
        // Waits for at least three, then requires exactly three: the follow, the comment and the
        // like.
        Social.waitUntil { notifications.viewModel.notificationList.value!!.size >= 3 }
        val messages = notifications.viewModel.notificationList.value!!.map { it.message.toString() }
        assertTrue(messages.toString(), messages.any { it.contains("Well done") })
        assertEquals(3, messages.size)

        val friends = Robolectric.buildActivity(FLPFriendsListActivity::class.java).setup().get()
        Social.waitUntil { friends.friendsViewModel.followersItems.value!!.isNotEmpty() }
        // The followers list names only the account that followed.
        assertEquals(listOf("first@feed.test"),
            friends.friendsViewModel.followersItems.value!!.map { (it as ActivityFeedState).username })
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theOlderFriendActivityFeedShowsFriendsSessions() {
        Social.login("ann@friendfeed.test")
        Social.recordSession(20)
        Social.login("ben@friendfeed.test")
        Social.recordSession(35)
        Social.login("me@friendfeed.test")
        runBlocking { listOf("ann@friendfeed.test", "ben@friendfeed.test").forEach {
            // first() makes each follow finish before the next one starts and before the feed
            // screen opens.
            Social.repository().followUser(SocialUserActionParams(it)).first() } }
        val screen = Robolectric.buildActivity(com.evnelio.app.view.FLPUserFeedActivity::class.java).setup().get()
        // Three entries for two sessions; the assertion below drops empty subtitles, leaving only
        // the session rows, with 20 minutes listed before 35.
        Social.waitUntil { screen.viewModel.filteredPosts.value!!.size == 3 }
        val drawn = drawScreen(screen.window.decorView, screen.binding.feedList).map {
            (androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as app.databinding.ViewSummaryItemBinding).subtitleText.text.toString() }
        assertEquals(listOf("Focused for 20 min on #study", "Focused for 35 min on #study"), drawn.filter { it.isNotEmpty() })
    }
}
