/*
 * Shows the current user's friend activity feed. On create and on each pull-to-refresh it asks the
 * server for activity items, stores each item's user and relationship in Realm, and rebuilds the
 * activities list given to the RecyclerView adapter. Block events arriving through EventBus remove
 * entries from that list by relationship id, and loading events show or hide the floating button.
 * Both callback paths turn off the swipe spinner that is switched on before the first request, and
 * the empty-feed view shows whenever the list ends up with no entries.
 */
package com.evnelio.app.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.adapters.ActivityListAdapter
import com.evnelio.app.backend.ActivityNavigator
import com.evnelio.app.backend.RelationshipActivity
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

class FriendActivityActivity : BaseActivity() {
    /**
     * Backs the feed and is the list passed to ActivityListAdapter in onCreate, so it is cleared
     * and refilled in place rather than replaced.
     */
    val activities: ArrayList<RelationshipActivity> = ArrayList()
    var adapter: ActivityListAdapter? = null
        private set
    /**
     * Created once in onCreate and reused; every refresh gesture calls loadFriendActivity.
     */
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    private fun loadFriendActivity() {
        ServerController.getFriendActivity(this, object : ServerCallback() {
            override fun Success(message: String, context: Context) {
                // The response body is parsed as a JSON array of activity items, and the old
                // entries are cleared only after parsing, so a parse exception leaves the previous
                // list as it was.
                val results: List<Models.UserActivityResultItem> = Gson().fromJson(message, object : TypeToken<List<Models.UserActivityResultItem>>() {}.type)
                activities.clear()
                val realm: Realm = Realm.getDefaultInstance()
                // All Realm writes for the batch happen in one transaction, committed after the
                // loop.
                realm.beginTransaction()
                for (item in results) {
                    val relationshipId = item.relationshipId
                    // Items with a null or empty relationship id are skipped entirely: nothing is
                    // written to Realm and no feed entry is added.
                    if (relationshipId.isNullOrEmpty()) {
                        continue
                    }
                    // Store the other user and the relationship to the current user locally
                    val username: String? = item.username
                    val createdAt = Category2()
                    createdAt.updateSubtitle(username)
                    createdAt.updateName(item.firstName)
                    createdAt.updateCategory(item.lastName)
                    // copyToRealm returns the managed copy, and the relationship below points to
                    // that copy, not to the unmanaged Category2 built above.
                    val managedUser = realm.copyToRealm(createdAt)
                    val parentRelationship = Schedule()
                    parentRelationship.updateTargetUser(managedUser)
                    // Looks up the current user's stored Category2 by username; findFirst gives
                    // null if none is stored, and the relationship is then saved without a source
                    // user.
                    val parentQ = realm.where(Category2::class.java)
                    parentQ.equalTo("username", UserSession.getInstance().username)
                    parentRelationship.updateSourceUser(parentQ.findFirst() as Category2?)
                    parentRelationship.updateTitle(relationshipId)
                    // The server time is multiplied by 1000 before becoming a Date, e.g. 5 becomes
                    // 5000 ms; zero or a negative value leaves the date null.
                    val createdAt2 = item.relationshipCreatedAt * 1000
                    var pDate: Date? = null
                    if (createdAt2 > 0L) {
                        pDate = Date(createdAt2)
                    }
                    parentRelationship.updateDate(pDate)
                    realm.copyToRealm(parentRelationship)
                    activities.add(RelationshipActivity.fromResult(item))
                }
                realm.commitTransaction()
                realm.close()
                print("Got Activities")
                // UI updates run only after the transaction is committed and closed; the empty
                // view is hidden whenever at least one item was kept.
                adapter?.refreshLastSeen()
                findViewById<SwipeRefreshLayout>(R.id.activityRefresh).isRefreshing = false
                findViewById<LinearLayout>(R.id.emptyFeedView).visibility = if (activities.size != 0) View.GONE else View.VISIBLE
            }

            override fun Failure(code: Int, message: String, context: Context) {
                // Only positive codes are passed to the base handling, but the spinner is stopped
                // for any code so the user can pull to retry.
                if (code > 0) {
                    super.Failure(code, message, context)
                }
                findViewById<SwipeRefreshLayout>(R.id.activityRefresh).isRefreshing = false
            }
        })
    }

    /**
     * Drops every entry whose relationship id equals relationship, and also those equal to rev
     * when it is given, then redraws the whole list and updates the empty view.
     */
    private fun removeActivitiesByRelationship(relationship: String?, rev: String?) {
        activities.removeAll { obj ->
            obj.relationshipId == relationship
        }
        if (rev != null) {
            activities.removeAll { obj ->
                obj.relationshipId == rev
            }
        }
        adapter?.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.emptyFeedView).visibility =
            if (activities.size == 0) View.VISIBLE else View.GONE
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_friendactivity)
        floatingButton = findViewById(R.id.floatingButton)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activityRecyclerView).layoutManager = layoutManager
        adapter = ActivityListAdapter(this, activities)
        findViewById<RecyclerView>(R.id.activityRecyclerView).adapter = adapter
        if (refreshListener == null) {
            refreshListener = SwipeRefreshLayout.OnRefreshListener {
                loadFriendActivity()
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.activityRefresh).setOnRefreshListener(refreshListener)
        findViewById<SwipeRefreshLayout>(R.id.activityRefresh).setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorCanceled, R.color.colorAccent)
        (findViewById<View>(R.id.backButton) as ImageButton).setOnClickListener {
            finish()
        }
        (findViewById<View>(R.id.friendsButton) as ImageButton).setOnClickListener {
            val intent = Intent(this@FriendActivityActivity, FriendListActivity::class.java)
            startActivity(intent)
        }
        (findViewById<View>(R.id.searchFriendsButton) as Button).setOnClickListener {
            ActivityNavigator.FriendSearchLauncher.launch(this@FriendActivityActivity)
        }
        // Setting isRefreshing does not call the refresh listener, so the first load is started
        // directly on the next line.
        findViewById<SwipeRefreshLayout>(R.id.activityRefresh).isRefreshing = true
        loadFriendActivity()
        // Registered after the first request starts and unregistered in onDestroy; subscribers get
        // events on the main thread, so they may touch views.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus picks between the two respondToBlockEvent overloads by event type; this one removes
     * entries matching the username value and, if present, the type value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun respondToBlockEvent(loginCredentials: UserSession.LoginCredentials) {
        removeActivitiesByRelationship(loginCredentials.username, loginCredentials.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun respondToLoadingEvent(flag: UserSession.FlagHolder) {
        if (flag.flag) {
            showFloatingButton()
        } else {
            hideFloatingButton()
        }
    }

    /**
     * Removes only the entries whose relationship id matches the holder's value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun respondToBlockEvent(emailHolder: UserSession.EmailHolder) {
        removeActivitiesByRelationship(emailHolder.value, null)
    }
}
