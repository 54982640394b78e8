/*
 * Tests the friends list and the blocked-users screen against the test backend. Each test sets up
 * accounts and follow links with Social.login and the repository; the last login decides whose
 * screen opens. The test then opens a row's menu, picks an option and confirms it. It checks the
 * outcome twice, in the repository and in the shown rows or view-model list. Dialog steps idle the
 * main looper before and after, so the latest dialog is the one the tap opened.
 */
package com.evnelio.app

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.ViewModelCardBinding
import com.evnelio.app.model.SocialUserActionParams
import com.evnelio.app.view.FLPBlockedUsersActivity
import com.evnelio.app.view.FLPFriendsListActivity
import com.evnelio.app.viewmodel.ActivityFeedState
import com.evnelio.app.viewmodel.UserProfileItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        // Only reads TestBackend.server and discards the value.
        TestBackend.server
    }

    /** Picks an option of the menu dialog the screen shows last. */
    private fun pickMenuOption(position: Int) {
        ShadowLooper.idleMainLooper()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.tapItem(position)
        ShadowLooper.idleMainLooper()
    }

    /** Taps the menu button of the shown tab's first row, picks an option and confirms it. */
    private fun pickRowOption(friends: FLPFriendsListActivity, position: Int) {
        rowTexts(friends.binding.friendsRecycler)
        // Each row's closeButton serves as its menu button; the assert checks that it reads "More
        // options" before it is tapped.
        val menuButton = DataBindingUtil.getBinding<ViewModelCardBinding>(friends.binding.friendsRecycler.getChildAt(0))!!.closeButton
        assertEquals("More options", wordOn(menuButton))
        menuButton.tap()
        pickMenuOption(position)
        Social.confirm(friends)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun followersAreRemovedAndFollowedUsersUnfollowed() {
        // Both accounts are created first; then each follows the other, so the keeper ends with
        // one follower and one followed user.
        Social.login("keeper@friends.test")
        Social.login("mutual@friends.test")
        runBlocking { Social.repository().followUser(SocialUserActionParams("keeper@friends.test")).first() }
        Social.login("keeper@friends.test")
        runBlocking { Social.repository().followUser(SocialUserActionParams("mutual@friends.test")).first() }

        val friends = Robolectric.buildActivity(FLPFriendsListActivity::class.java).setup().get()
        Social.waitUntil { friends.friendsViewModel.followersItems.value!!.isNotEmpty() }
        // On the followers tab, option 2 of the row menu removes the follower; the repository's
        // follower list must then be empty.
        pickRowOption(friends, 2)
        Social.waitUntil { runBlocking { Social.repository().getFollowers().first() }.data!!.isEmpty() }
        Social.waitUntil { rowTexts(friends.binding.friendsRecycler).isEmpty() }

        val following = Robolectric.buildActivity(FLPFriendsListActivity::class.java).setup().get()
        // A fresh screen is switched to the following tab with declineButton; there option 0
        // unfollows.
        following.binding.declineButton.tap()
        Social.waitUntil { following.friendsViewModel.displayFollowersList.value!!.isNotEmpty() }
        pickRowOption(following, 0)
        Social.waitUntil { runBlocking { Social.repository().getFollowing().first() }.data!!.isEmpty() }
        Social.waitUntil { rowTexts(following.binding.friendsRecycler).isEmpty() }
    }

    @Test
    fun aBlockedFollowerIsListedAndUnblocked() {
        Social.login("blocker@friends.test")
        Social.login("pest@friends.test")
        // The second account follows the first; logging in as the first again makes the friends
        // screen the blocker's.
        runBlocking { Social.repository().followUser(SocialUserActionParams("blocker@friends.test")).first() }

        Social.login("blocker@friends.test")
        val friends = Robolectric.buildActivity(FLPFriendsListActivity::class.java).setup().get()
        Social.waitUntil { friends.friendsViewModel.followersItems.value!!.isNotEmpty() }
        val follower = friends.friendsViewModel.followersItems.value!![0] as ActivityFeedState
        assertEquals("pest@friends.test", follower.username)
        // Calls the row's handler directly to open its menu; option 1 blocks the follower, who
        // then drops out of the followers list.
        follower.handler!!()
        pickMenuOption(1)
        Social.confirm(friends)
        Social.waitUntil { friends.friendsViewModel.followersItems.value!!.isEmpty() }

        val blocked = Robolectric.buildActivity(FLPBlockedUsersActivity::class.java).setup().get()
        Social.waitUntil { blocked.viewModel.blockedUsers.value!!.isNotEmpty() }
        assertEquals("pest@friends.test", (blocked.viewModel.blockedUsers.value!![0] as UserProfileItem).username)
        // Exactly one row is drawn for the one blocked user.
        assertEquals(1, rowTexts(blocked.binding.userList).size)
        clickRow(blocked.binding.userList, 0)
        // In the blocked list, option 0 of the row menu unblocks, emptying the list.
        pickMenuOption(0)
        Social.confirm(blocked)
        Social.waitUntil { blocked.viewModel.blockedUsers.value!!.isEmpty() }
    }
}
