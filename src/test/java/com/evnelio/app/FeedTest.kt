package com.evnelio.app

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.view.FLPFriendsListActivity
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPProfileActivity
import com.evnelio.app.view.ui.activityfeed.ActivityFeedFragment
import com.evnelio.app.view.ui.activityfeed.ActivityThreadActivity
import com.evnelio.app.view.ui.activityfeed.FLPFeedNotificationsActivity
import com.evnelio.app.viewmodel.ActivityItem
import com.evnelio.app.viewmodel.FeedItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Native graphics: the feed styles names with the bold font's own style, which legacy graphics reports as its weight. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedTest {

    @Before
    fun setUp() {
        TestBackend.server
    }

    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    @Test
    fun followerSeesCommentsAndLikesSessionAndIsNotified() {
        Social.login("second@feed.test")
        val activityId = Social.recordSession(45)!!

        Social.login("first@feed.test")
        val profile = Robolectric.buildActivity(FLPProfileActivity::class.java, intent(FLPProfileActivity::class.java)
            .putExtra("intent_key_profile_username", "second@feed.test")
            .putExtra("intent_key_my_profile", false)).setup().get()
        Social.waitUntil { profile.viewModel.profileImage.value != null }
        profile.binding.infoCard.performClick()
        Social.waitUntil { profile.viewModel.pendingStatusText != null }

        val main = Robolectric.buildActivity(FLPMainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_account
        ShadowLooper.idleMainLooper()
        val feed = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ActivityFeedFragment
        Social.waitUntil { feed.viewModel.visibleItems.value!!.any { it is ActivityItem && it.activityId == activityId } }

        val thread = Robolectric.buildActivity(ActivityThreadActivity::class.java, intent(ActivityThreadActivity::class.java)
            .putExtra("intent_key_activity_id", activityId)).setup().get()
        Social.waitUntil { thread.viewModel.feedItems.value!!.any { it is ActivityItem } }
        thread.binding.searchField.setText("Well done")
        thread.binding.clearButton.performClick()
        Social.waitUntil { thread.viewModel.feedItems.value!!.size > 1 }
        thread.viewModel.toggleSupport()
        Social.waitUntil { (thread.viewModel.feedItems.value!!.first { it is ActivityItem } as ActivityItem).isLiked }

        Social.login("second@feed.test")
        val notifications = Robolectric.buildActivity(FLPFeedNotificationsActivity::class.java).setup().get()
        Social.waitUntil { notifications.viewModel.notificationList.value!!.size >= 3 }
        val messages = notifications.viewModel.notificationList.value!!.map { it.message.toString() }
        assertTrue(messages.toString(), messages.any { it.contains("Well done") })
        assertEquals(3, messages.size)

        val friends = Robolectric.buildActivity(FLPFriendsListActivity::class.java).setup().get()
        Social.waitUntil { friends.friendsViewModel.followersItems.value!!.isNotEmpty() }
        assertEquals(1, friends.friendsViewModel.followersItems.value!!.size)
    }
}
