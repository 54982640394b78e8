/*
 * Shows two tabs: people the current user follows and people who follow them. Each tab is fetched
 * from the server on demand and kept for the life of the screen. Each tab has its own loading,
 * loaded and failed flags, which the tab buttons, pull-to-refresh and the two network callbacks
 * read and write. updateEmptyMessage turns those flags into either the list or a status message.
 * Successful responses also write each listed user and the relationship to Realm, with the
 * relationship's direction depending on the tab, and EventBus block and unfollow events prune the
 * cached lists.
 */
package com.evnelio.app.activities

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.adapters.RelationshipListAdapter
import com.evnelio.app.data.Category2
import com.evnelio.app.data.Schedule
import com.evnelio.app.network.Models
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendListActivity : BaseActivity() {
    private var adapter: RelationshipListAdapter? = null
    /**
     * Both lists hold relationship ids, not usernames, so event values are matched against these
     * ids.
     */
    val following: ArrayList<String> = ArrayList()
    val followers: ArrayList<String> = ArrayList()
    private var selectedBackground: Drawable? = null
    /**
     * False at start, so the following tab is the one loaded in onCreate.
     */
    var showingFollowers: Boolean = false
        private set
    /**
     * Set once a request has finished, on success or failure; after that, switching tabs does not
     * fetch again, and only pull-to-refresh reloads the tab.
     */
    var followingLoaded: Boolean = false
    var followersLoaded: Boolean = false
    /**
     * Read by updateEmptyMessage to pick the failure text; reset to false at the start of each
     * load.
     */
    private var followingFailed = false
    private var followersFailed = false
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null
    /**
     * True between sending a request and its callback; a tab switch during that time only shows
     * the spinner instead of sending a second request.
     */
    var followingLoading: Boolean = false
    var followersLoading: Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_friendlist)
        selectedBackground = this.getDrawable(R.drawable.underline)
        // A refresh always reloads whichever tab is showing at the time of the gesture.
        if (refreshListener == null) {
            refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadCurrentTab()
                }
            }
        }
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.friendRecyclerView).layoutManager = layoutManager
        // The adapter starts on the following list; updateEmptyMessage later hands it whichever
        // list matches the selected tab.
        adapter = RelationshipListAdapter(this, if (showingFollowers) followers else following, showingFollowers)
        findViewById<RecyclerView>(R.id.friendRecyclerView).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.friendRefresh).setOnRefreshListener(refreshListener)
        findViewById<SwipeRefreshLayout>(R.id.friendRefresh).setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorCanceled, R.color.colorAccent)
        (findViewById<View>(R.id.backButton) as ImageButton).setOnClickListener {
            this@FriendListActivity.finish()
        }
        (findViewById<View>(R.id.followingButton) as Button).setOnClickListener {
            // Does nothing when following is already shown. Otherwise it switches tabs and then
            // either shows the spinner for a request still in flight or starts the first load; an
            // already loaded tab is shown from the cached list.
            if (showingFollowers) {
                updateTabs(true)
                if (followingLoading) {
                    findViewById<SwipeRefreshLayout>(R.id.friendRefresh).isRefreshing = true
                } else if (!followingLoaded) {
                    loadFollowing()
                }
            }
        }
        (findViewById<View>(R.id.followersButton) as Button).setOnClickListener {
            // Same steps as the following button, applied to the followers tab and its flags.
            if (!showingFollowers) {
                updateTabs(false)
                if (followersLoading) {
                    findViewById<SwipeRefreshLayout>(R.id.friendRefresh).isRefreshing = true
                } else if (!followersLoaded) {
                    loadFollowers()
                }
            }
        }
        // Loads only the following tab; the followers list stays empty until its tab is first
        // opened.
        loadCurrentTab()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Removes the username value from both lists, then the type value too when present; e.g. with
     * values a and b, both lists lose every a and b entry. updateEmptyMessage then pushes the
     * current tab's list to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun respondToBlockEvent(loginCredentials: UserSession.LoginCredentials) {
        val hashSet = HashSet<String>()
        hashSet.add(loginCredentials.username)
        following.removeAll(hashSet)
        followers.removeAll(hashSet)
        if (loginCredentials.type != null) {
            hashSet.clear()
            hashSet.add((loginCredentials.type))
            following.removeAll(hashSet)
            followers.removeAll(hashSet)
        }
        updateEmptyMessage()
    }

    /**
     * Unfollowing affects only the following list; followers are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun respondToUnfollowEvent(emailHolder: UserSession.EmailHolder) {
        val hashSet = HashSet<String>()
        hashSet.add(emailHolder.value)
        following.removeAll(hashSet)
        updateEmptyMessage()
    }

    private fun loadCurrentTab() {
        if (showingFollowers) {
            loadFollowers()
        } else {
            loadFollowing()
        }
    }

    private fun updateEmptyMessage() {
        // Passes the selected tab's list to the adapter on every call; this is how list changes
        // from loads and events reach the screen.
        adapter?.updateRelationships(if (showingFollowers) followers else following, showingFollowers)
        // Show a message only when the current tab is empty and no longer loading
        if ((if (showingFollowers) followers else following).size == 0 && (if (showingFollowers) followersLoading else followingLoading) == false) {
            // A failure message wins over the plain empty message, but only for the tab that is
            // showing; e.g. the following tab being empty and not loading, with followingFailed
            // true, gives the following failure text.
            if (followingFailed && !showingFollowers) {
                findViewById<TextView>(R.id.messageLabel).text = "Failed to load who you're following"
            } else if (followersFailed && showingFollowers) {
                findViewById<TextView>(R.id.messageLabel).text = "Failed to load your followers"
            } else {
                val textView = findViewById<TextView>(R.id.messageLabel)
                textView.text = if (showingFollowers) "You don't have any followers" else "You aren't following anyone"
            }
            findViewById<TextView>(R.id.messageLabel).visibility = View.VISIBLE
            return
        }
        // Hidden whenever the selected list has entries or is still loading.
        findViewById<TextView>(R.id.messageLabel).visibility = View.GONE
    }

    private fun updateTabs(showFollowing: Boolean) {
        // showingFollowers is the inverse of the argument, so updateTabs(true) selects following,
        // and the underline drawable marks the selected button.
        showingFollowers = !showFollowing
        findViewById<Button>(R.id.followingButton).background = if (showFollowing) selectedBackground else null
        findViewById<Button>(R.id.followersButton).background = if (showFollowing) null else selectedBackground
        updateEmptyMessage()
    }

    /**
     * Sends the request for the followers tab, writes the results to Realm and updates that tab's
     * flags; loadFollowing repeats this with the relationship direction reversed.
     */
    private fun loadFollowers() {
        val callback = object : ServerCallback() {
            override fun Success(message: String, context: Context) {
                // The loading flag is cleared first so that updateEmptyMessage below can show the
                // empty text.
                followersLoading = false
                followersLoaded = true
                val results: List<Models.FollowUserResultItem> = Gson().fromJson(message, object : TypeToken<List<Models.FollowUserResultItem>>() {}.type)
                followers.clear()
                val realm: Realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                for (item in results) {
                    val relationshipId = item.relationshipId
                    // Skipped items add nothing to Realm or to the list.
                    if (relationshipId.isNullOrEmpty()) {
                        continue
                    }
                    // The listed user follows the current user
                    val username: String? = item.username
                    val createdAt = Category2()
                    createdAt.updateSubtitle(username)
                    createdAt.updateName(item.firstName)
                    createdAt.updateCategory(item.lastName)
                    val managedUser = realm.copyToRealm(createdAt)
                    val parentRelationship = Schedule()
                    // For followers, the listed user is the source and the current user, looked up
                    // by username, is the target; findFirst gives null if the current user is not
                    // stored.
                    parentRelationship.updateSourceUser(managedUser)
                    val parentQ = realm.where(Category2::class.java)
                    parentQ.equalTo("username", UserSession.getInstance().username)
                    parentRelationship.updateTargetUser(parentQ.findFirst() as Category2?)
                    parentRelationship.updateTitle(relationshipId)
                    // The reverse relationship id is stored alongside the relationship id.
                    parentRelationship.updateNote(item.reverseRelationshipId)
                    // Multiplied by 1000 before becoming a Date; zero or below stores no date.
                    val createdAt2 = item.relationshipCreatedAt * 1000
                    var pDate: Date? = null
                    if (createdAt2 > 0L) {
                        pDate = Date(createdAt2)
                    }
                    parentRelationship.updateDate(pDate)
                    realm.copyToRealm(parentRelationship)
                    followers.add(relationshipId)
                }
                realm.commitTransaction()
                realm.close()
                // The screen is updated only when this tab is visible; if the user switched away,
                // updateTabs refreshes the view when they come back.
                if (showingFollowers) {
                    updateEmptyMessage()
                    findViewById<SwipeRefreshLayout>(R.id.friendRefresh).isRefreshing = false
                }
            }

            override fun Failure(code: Int, message: String, context: Context) {
                // Only positive codes reach the base handling. The tab is still marked loaded and
                // failed, so a later tab switch shows the failure text instead of retrying.
                if (code > 0) {
                    super.Failure(code, message, context)
                }
                followersLoading = false
                followersLoaded = true
                setFollowersFailed(true)
                if (showingFollowers) {
                    updateEmptyMessage()
                    findViewById<SwipeRefreshLayout>(R.id.friendRefresh).isRefreshing = false
                }
            }
        }
        // State is set before the request so that a tab switch while it runs sees the tab as
        // loading and does not start another request.
        followersFailed = false
        followersLoading = true
        findViewById<SwipeRefreshLayout>(R.id.friendRefresh).isRefreshing = true
        // The message is hidden while loading; updateEmptyMessage brings it back when the callback
        // finishes.
        findViewById<TextView>(R.id.messageLabel).visibility = View.GONE
        ServerController.getFollowers(this, callback)
    }

    /**
     * Same flow as loadFollowers, for the following list and its flags.
     */
    private fun loadFollowing() {
        val callback = object : ServerCallback() {
            override fun Success(message: String, context: Context) {
                followingLoading = false
                followingLoaded = true
                val results: List<Models.FollowUserResultItem> = Gson().fromJson(message, object : TypeToken<List<Models.FollowUserResultItem>>() {}.type)
                following.clear()
                val realm: Realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                for (item in results) {
                    val relationshipId = item.relationshipId
                    if (relationshipId.isNullOrEmpty()) {
                        continue
                    }
                    // The current user follows the listed user
                    val username: String? = item.username
                    val createdAt = Category2()
                    createdAt.updateSubtitle(username)
                    createdAt.updateName(item.firstName)
                    createdAt.updateCategory(item.lastName)
                    val managedUser = realm.copyToRealm(createdAt)
                    val parentRelationship = Schedule()
                    // Here the listed user is the target and the current user the source, the
                    // reverse of loadFollowers.
                    parentRelationship.updateTargetUser(managedUser)
                    val parentQ = realm.where(Category2::class.java)
                    parentQ.equalTo("username", UserSession.getInstance().username)
                    parentRelationship.updateSourceUser(parentQ.findFirst() as Category2?)
                    parentRelationship.updateTitle(relationshipId)
                    parentRelationship.updateNote(item.reverseRelationshipId)
                    val createdAt2 = item.relationshipCreatedAt * 1000
                    var pDate: Date? = null
                    if (createdAt2 > 0L) {
                        pDate = Date(createdAt2)
                    }
                    parentRelationship.updateDate(pDate)
                    realm.copyToRealm(parentRelationship)
                    following.add(relationshipId)
                }
                realm.commitTransaction()
                realm.close()
                // The screen is updated only when the following tab is showing.
                if (!showingFollowers) {
                    updateEmptyMessage()
                    findViewById<SwipeRefreshLayout>(R.id.friendRefresh).isRefreshing = false
                }
            }

            override fun Failure(code: Int, message: String, context: Context) {
                if (code > 0) {
                    super.Failure(code, message, context)
                }
                followingLoading = false
                followingLoaded = true
                setFollowingFailed(true)
                if (!showingFollowers) {
                    updateEmptyMessage()
                    findViewById<SwipeRefreshLayout>(R.id.friendRefresh).isRefreshing = false
                }
            }
        }
        followingFailed = false
        followingLoading = true
        findViewById<SwipeRefreshLayout>(R.id.friendRefresh).isRefreshing = true
        findViewById<TextView>(R.id.messageLabel).visibility = View.GONE
        ServerController.getFollowing(this, callback)
    }

    /**
     * Called by the failure callbacks; the load methods clear these flags directly before each
     * request.
     */
    fun setFollowersFailed(failed: Boolean) {
        followersFailed = failed
    }

    fun setFollowingFailed(failed: Boolean) {
        followingFailed = failed
    }
}
