package com.evnelio.app

import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    /** Picks an option of the menu dialog the screen shows last. */
    private fun pickMenuOption(position: Int) {
        ShadowLooper.idleMainLooper()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(menu.listView, position, position.toLong())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun followersAreRemovedAndFollowedUsersUnfollowed() {
        Social.login("keeper@friends.test")
        Social.login("mutual@friends.test")
        runBlocking { Social.repository().followUser(SocialUserActionParams("keeper@friends.test")).first() }
        Social.login("keeper@friends.test")
        runBlocking { Social.repository().followUser(SocialUserActionParams("mutual@friends.test")).first() }

        val friends = Robolectric.buildActivity(FLPFriendsListActivity::class.java).setup().get()
        Social.waitUntil { friends.friendsViewModel.followersItems.value!!.isNotEmpty() }
        (friends.friendsViewModel.followersItems.value!!.single() as ActivityFeedState).handler!!()
        pickMenuOption(2)
        Social.confirm(friends)
        Social.waitUntil { runBlocking { Social.repository().getFollowers().first() }.data!!.isEmpty() }

        val following = Robolectric.buildActivity(FLPFriendsListActivity::class.java).setup().get()
        following.binding.declineButton.performClick()
        Social.waitUntil { following.friendsViewModel.displayFollowersList.value!!.isNotEmpty() }
        (following.friendsViewModel.displayFollowersList.value!!.single() as ActivityFeedState).handler!!()
        pickMenuOption(0)
        Social.confirm(following)
        Social.waitUntil { runBlocking { Social.repository().getFollowing().first() }.data!!.isEmpty() }
    }

    @Test
    fun aBlockedFollowerIsListedAndUnblocked() {
        Social.login("blocker@friends.test")
        Social.login("pest@friends.test")
        runBlocking { Social.repository().followUser(SocialUserActionParams("blocker@friends.test")).first() }

        Social.login("blocker@friends.test")
        val friends = Robolectric.buildActivity(FLPFriendsListActivity::class.java).setup().get()
        Social.waitUntil { friends.friendsViewModel.followersItems.value!!.isNotEmpty() }
        val follower = friends.friendsViewModel.followersItems.value!![0] as ActivityFeedState
        assertEquals("pest@friends.test", follower.username)
        follower.handler!!()
        pickMenuOption(1)
        Social.confirm(friends)
        Social.waitUntil { friends.friendsViewModel.followersItems.value!!.isEmpty() }

        val blocked = Robolectric.buildActivity(FLPBlockedUsersActivity::class.java).setup().get()
        Social.waitUntil { blocked.viewModel.blockedUsers.value!!.isNotEmpty() }
        val user = blocked.viewModel.blockedUsers.value!![0] as UserProfileItem
        assertEquals("pest@friends.test", user.username)
        @Suppress("UNCHECKED_CAST")
        (user.onClick as (UserProfileItem) -> Unit)(user)
        pickMenuOption(0)
        Social.confirm(blocked)
        Social.waitUntil { blocked.viewModel.blockedUsers.value!!.isEmpty() }
    }
}
