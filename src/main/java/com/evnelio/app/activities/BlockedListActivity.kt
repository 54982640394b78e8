/*
 * Shows the ids of blocked users, which are fetched through ServerController.getBlockedUsers and
 * held in blockedIds, a list that BlockedUserAdapter reads directly. loadBlockedUsers runs once at
 * creation and again on each pull-to-refresh. On success its callback refills blockedIds and
 * writes one Category2 and one Log2 record per valid entry into the default Realm, all in one
 * transaction, then calls refreshViews. refreshViews chooses between the list and an empty-state
 * message using the loading and loadFailed flags, so both flags must be set before it runs. An
 * EventBus subscription drops an id when an unblock event arrives, so registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.evnelio.app.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.adapters.BlockedUserAdapter
import com.evnelio.app.data.Category2
import com.evnelio.app.data.Log2
import com.evnelio.app.network.Models
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import java.util.Collections
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlockedListActivity : BaseActivity() {
    private var adapter: BlockedUserAdapter? = null

    /**
     * The adapter holds this same list instance, so it is only changed in place (clear, add,
     * removeAll) and never reassigned. The adapter sees changes only after notifyDataSetChanged.
     */
    val blockedIds: ArrayList<String> = ArrayList()
    /**
     * True from the moment the request is issued until either callback runs. While it is true,
     * refreshViews keeps the empty-state message hidden.
     */
    var loading: Boolean = false
    /**
     * Reset at the start of each load and set only by the failure callback. It decides which
     * empty-state text refreshViews shows.
     */
    var loadFailed: Boolean = false
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    private fun loadBlockedUsers() {
        val handler: ServerCallback = object : ServerCallback() {
            override fun Success(response: String, activity: Context) {
                loading = false
                setContentVisible(true)

                val gson = Gson()
                // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
                // builds BlockedUserResultItem objects rather than generic maps.
                val typeToken = object : TypeToken<List<Models.BlockedUserResultItem>>() {}
                val users =
                    gson.fromJson<List<Models.BlockedUserResultItem>>(response, typeToken.type)

                // Cleared only on success, so the list reflects just the latest response. After a
                // failure the previous ids stay.
                blockedIds.clear()

                val realm = Realm.getDefaultInstance()
                // Every record from one response is written inside a single transaction, which is
                // committed after the loop.
                realm.beginTransaction()

                for (user in users) {
                    // Only entries with a block id are stored

                    if (user.blockId != null && !user.blockId.isEmpty()) {
                        // Store the blocked user
                        val blockedUser = Category2()
                        blockedUser.updateSubtitle(user.username)
                        blockedUser.updateName(user.firstName)
                        blockedUser.updateCategory(user.lastName)
                        // copyToRealm returns the managed copy, and that managed object, not the
                        // unmanaged one, is linked into the log record below.
                        val managedUser = realm.copyToRealm(blockedUser)

                        val blockedLog = Log2()
                        blockedLog.setBlockedUser(managedUser)

                        val userQuery = realm.where(Category2::class.java)
                        userQuery.equalTo("username", UserSession.getInstance().username)
                        // Finds the first stored record whose username equals the session's
                        // username. When none exists, findFirst gives null and that null is stored
                        // as the blocking user.
                        val defaultUser = userQuery.findFirst() as Category2?
                        blockedLog.setBlockingUser(defaultUser)

                        blockedLog.updateTitle(user.blockId)

                        // blockTime is multiplied by 1000 to get the milliseconds that Date
                        // expects, e.g. 90 becomes 90000. A zero or negative result stores a null
                        // date instead.
                        val ts: Long = user.blockTime * 1000
                        if (ts > 0) {
                            blockedLog.updateDate(Date(ts))
                        } else {
                            blockedLog.updateDate(null)
                        }

                        realm.copyToRealm(blockedLog)

                        // Only ids that passed the non-empty check reach the adapter, so a
                        // response with no block ids leads to the empty message.
                        blockedIds.add(user.blockId)
                    }
                }

                realm.commitTransaction()
                realm.close()

                refreshViews()

                findViewById<SwipeRefreshLayout>(R.id.friendRefresh).setRefreshing(false)
            }

            override fun Failure(response: Int, error: String, activity: Context) {
                // The base handler runs only for a positive response code. For zero or negative
                // codes only this screen's state is updated.
                if (response > 0) super.Failure(response, error, activity)

                loading = false
                setContentVisible(true)
                loadFailed = true

                refreshViews()

                findViewById<SwipeRefreshLayout>(R.id.friendRefresh).setRefreshing(false)
            }
        }

        // The flags are reset before the request, so a refreshViews call made in between keeps the
        // message hidden. The label is also hidden directly here.
        loadFailed = false
        loading = true
        findViewById<SwipeRefreshLayout>(R.id.friendRefresh).setRefreshing(true)
        findViewById<TextView>(R.id.messageLabel).setVisibility(View.GONE)
        ServerController.getBlockedUsers(this, handler)
    }

    private fun refreshViews() {
        if (adapter != null) adapter!!.notifyDataSetChanged()

        // The message shows only when the list is empty and no load is in flight. For example, a
        // failure with no ids shows the failure text, while a success with zero ids shows the
        // empty text.
        if (blockedIds.size == 0 && !loading) {
            if (loadFailed) findViewById<TextView>(R.id.messageLabel).setText("Failed to load who you're blocking")
            else findViewById<TextView>(R.id.messageLabel).setText("You haven't blocked anyone")
            findViewById<TextView>(R.id.messageLabel).setVisibility(View.VISIBLE)
        } else findViewById<TextView>(R.id.messageLabel).setVisibility(View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Layout set
        setContentView(R.layout.activity_blocked_users)

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.friendRecyclerView).setLayoutManager(layoutManager)

        // The adapter gets blockedIds itself, which is why the callbacks and the event handler
        // edit that list instead of replacing it.
        adapter = BlockedUserAdapter(this, blockedIds)
        findViewById<RecyclerView>(R.id.friendRecyclerView).setAdapter(adapter)

        // Pull to refresh
        if (refreshListener == null) {
            // Each swipe starts a fresh loadBlockedUsers call, which also resets the flags.
            refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadBlockedUsers()
                }
            }
        }

        findViewById<SwipeRefreshLayout>(R.id.friendRefresh).setOnRefreshListener(refreshListener)
        findViewById<SwipeRefreshLayout>(R.id.friendRefresh).setColorSchemeResources(
            R.color.json_green,
            R.color.system_green,
            R.color.modern_bg,
            R.color.json_blue
        )

        // Back Button
        findViewById<ImageButton>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Title
        findViewById<TextView>(R.id.titleLabel).setText("Blocked Users")

        // toolbar toggle
        findViewById<LinearLayout>(R.id.toggleContainer).setVisibility(View.GONE)

        // Get blocked users
        loadBlockedUsers()

        // Registration happens after the first load has started. Non-sticky events posted before
        // this point are not received.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun respondToUnblockEvent(event: UserSession.UsernameHolder) {
        // removeAll with a singleton removes every occurrence of the id, not just the first.
        blockedIds.removeAll(Collections.singleton(event.value))
        refreshViews()
    }

    // Has no effect
    fun setContentVisible(visible: Boolean) {}
}
