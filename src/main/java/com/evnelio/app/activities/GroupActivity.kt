/*
 * Shows one group's detail screen: a collapsing header with the group's name, description,
 * schedule and stats, above a two-tab pager holding a leaderboard and a message feed. onCreate
 * binds the views and builds the pager. The first onResume then calls refreshGroup, which fetches
 * the group from the server, stores its fields, fills the header and asks the leaderboard tab to
 * refresh. The leaderboard's stats come back as a main-thread EventBus event that updates the
 * total-hours and goal text. Toolbar items run delete, leave, share, edit, notification and
 * copy-code actions, and a successful delete or leave closes the screen with result 1001.
 */
package com.evnelio.app.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.evnelio.app.EvnelioApplication
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.activities.groupdetails.messages.MessagesFeedFragment
import com.evnelio.app.activities.groupdetails.viewmodel.GroupResponseListener
import com.evnelio.app.activities.groupdetails.viewmodel.GroupsViewModel
import com.evnelio.app.view.ui.activityfeed.FLPFeedNotificationsActivity as GroupNotificationsActivity
import com.evnelio.app.view.FLPCreateGroupActivity as NewGroupActivity
import com.evnelio.app.activities.revamp.lock.service.LockService
import com.evnelio.app.backend.Analytics
import com.evnelio.app.backend.AnnouncementSeens
import com.evnelio.app.backend.ClassTime
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.backend.Group
import com.evnelio.app.backend.GroupManager
import com.evnelio.app.backend.ReminderManager
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.customviews.isDismissable
import com.evnelio.app.customviews.messageHtml
import com.evnelio.app.customviews.state
import com.evnelio.app.customviews.titleText
import com.evnelio.app.network.Models
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.evnelio.app.network.models.GroupResponse
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.isServiceRunning
import com.evnelio.app.util.openSessionSummary
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupActivity : BaseActivity(), GroupResponseListener {
    /**
     * Header views are found in onCreate, then written by refreshGroup, updateDetailsText and
     * updateLeaderboardStats.
     */
    private var expandedTitle: TextView? = null
    private var descriptionText: TextView? = null
    private var codeText: TextView? = null
    private var goalLabel: TextView? = null
    private var timeLabel: TextView? = null
    private var membersLabel: TextView? = null
    private var goalValue: TextView? = null
    private var totalHoursText: TextView? = null
    private var membersCountText: TextView? = null

    private var progressBar: ProgressBar? = null
    private var retryButton: Button? = null

    private var infoButton: AppCompatImageView? = null

    /**
     * Obtained in onCreate; refreshGroup asks it to load the group alongside its own direct server
     * request.
     */
    private var viewModel: GroupsViewModel? = null

    /**
     * Set whenever the pager adapter builds tab 1, so it points at the most recently created feed;
     * onBackPressed uses it to close the feed's popup first.
     */
    private var messagesFeedFragment: MessagesFeedFragment? = null

    /**
     * Read from the "groupCode" intent extra; it keys every server call, the share link and the
     * Firebase topic, and is shown as "#code".
     */
    private var groupCode: String? = null
    private var groupName: String? = null
    private var ownerName: String? = null
    private var reminderTime: String? = null
    private var timezone: String? = null
    /**
     * Locally cached copy looked up by code in onCreate and possibly null; class times and menu
     * visibility depend on it, while the other fields below come from the server.
     */
    private var group: Group? = null

    private var idRequired = false
    private var yourMemberId: String? = null
    /**
     * Multiplied by the leaderboard's daily goal and by 60 in updateLeaderboardStats.
     */
    private var groupGoalTime = 0
    private var owner = false
    private var classGroup = false

    private var pagerAdapter: GroupPagerAdapter? = null
    private var appBarLayout: AppBarLayout? = null
    private var viewPager: ViewPager? = null
    private var contentView: View? = null
    private var collapsedTitle: TextView? = null
    /**
     * Makes only the first onResume start refreshGroup; later resumes keep the loaded data.
     */
    private var firstResume = true
    /**
     * From the intent extra, defaulting to 1; handed to the message feed fragment when tab 1 is
     * built.
     */
    private var memberCount = 1

    /// Helper methods

    private fun formatClassTimes(time: ClassTime): String {
        val sb = StringBuilder()
        var i = 0
        for (day in time.Day) {
            // Adds a comma before every entry except the first; a day outside 0..6 appends no name
            // but still counts, so it can leave a doubled separator.
            if (i++ > 0)
                sb.append(", ")
            if (day == 0) {
                sb.append("Sun")
            } else if (day == 1) {
                sb.append("Mon")
            } else if (day == 2) {
                sb.append("Tue")
            } else if (day == 3) {
                sb.append("Wed")
            } else if (day == 4) {
                sb.append("Thu")
            } else if (day == 5) {
                sb.append("Fri")
            } else if (day == 6) {
                sb.append("Sat")
            }
        }
        sb.append(" — ")
            .append(ReminderManager.formatHourMinute(this, time.StartHour!!, time.StartMinute!!))
            .append(" - ")
            .append(ReminderManager.formatHourMinute(this, time.StartHour!! + time.Duration!! / 60, time.StartMinute!! + time.Duration!! % 60))
        // This local shadows the timezone field and reads the cached group's zone, not the server
        // value stored by refreshGroup.
        var timezone = ""
        if (group != null && group!!.timezone != null && !group!!.timezone.isEmpty()) {
            val timeZone = TimeZone.getTimeZone(group!!.timezone)
            val now = Calendar.getInstance(timeZone)
            // Picks the daylight or standard short name according to whether the current instant
            // falls in daylight time in that zone.
            timezone = timeZone.getDisplayName(timeZone.inDaylightTime(now.time), TimeZone.SHORT)
        }
        if (timezone != null && !timezone.isEmpty()) {
            sb.append(" (").append(timezone).append(")")
        }

        return sb.toString()
    }

    /**
     * Opened by the info button wired in onCreate.
     */
    private fun showInfoDialog() {
        com.afollestad.materialdialogs.MaterialDialog(this).show()
    }

    /**
     * Shows the spinner and hides both the retry button and the content until the server callback
     * runs; the same method serves the first load and each retry.
     */
    fun refreshGroup() {
        progressBar!!.visibility = View.VISIBLE
        retryButton!!.visibility = View.GONE
        contentView!!.visibility = View.INVISIBLE
        ServerController.retrieveGroup(this, object : ServerCallback() {
            override fun Success(response: String, context: Context) {
                progressBar!!.visibility = View.GONE
                retryButton!!.visibility = View.GONE
                val g = Gson()
                // Parses with GroupResultTypeToken so Gson knows the generic target type.
                val result = g.fromJson<Models.GroupResult>(response, GroupResultTypeToken().type)
                groupName = org.apache.commons.lang3.StringEscapeUtils.unescapeJava(result.Name)
                collapsedTitle!!.text = groupName
                expandedTitle!!.text = groupName
                owner = result.IsOwner
                // Produces "Created by you" or "Created by <owner>", a blank line and then the
                // description; trim drops the trailing newlines when the description is empty.
                descriptionText!!.text = "Created by ${if (owner) "you" else result.Owner ?: ""}\n\n${org.apache.commons.lang3.StringEscapeUtils.unescapeJava(result.Description)}".trim()

                idRequired = result.IdRequired
                yourMemberId = result.YourMemberId
                groupGoalTime = result.GroupGoalTime
                ownerName = result.Owner
                classGroup = result.IsClassGroup
                reminderTime = result.ReminderTime
                timezone = result.Timezone

                // Update the leaderboard tab if it exists.
                val infoFragment = infoFragment
                if (infoFragment != null) {
                    if (infoFragment.adapter != null) {
                        infoFragment.adapter!!.classGroup = classGroup
                    }
                    infoFragment.pendingRefresh = classGroup
                    infoFragment.timeframe = if (classGroup) UserSession.StatsRange.classTime else UserSession.StatsRange.thisWeek
                }

                goalLabel!!.text = if (classGroup) "Total Sessions" else "Daily Goal"
                membersLabel!!.text = if (classGroup) "Students" else "Members"

                timeLabel!!.text = "Everyone's\nTime"

                // Locale.CANADA with %,d groups digits with commas, for example 12345 becomes
                // "12,345".
                membersCountText!!.text = String.format(Locale.CANADA, "%,d", result.TotalMembers)
                // Only class groups take their totals from this response; for other groups these
                // two fields are filled by updateLeaderboardStats.
                if (classGroup) {
                    totalHoursText!!.text = "${AppUtils.formatCount(result.TotalMinutesToDate.toDouble())}h"
                    goalValue!!.text = String.format(Locale.CANADA, "%,d", result.TotalSessionsToDate)
                }

                // Needs owner, ownerName, classGroup, reminderTime and timezone, so it must run
                // after the assignments above.
                updateDetailsText()
                contentView!!.visibility = View.VISIBLE

                refreshInfoFragment()

                // Copies ownership to the cached group, then invalidateOptionsMenu re-runs
                // onCreateOptionsMenu so the owner-only items reflect the server.
                group?.let { it.isOwner = result.IsOwner }
                invalidateOptionsMenu()
            }

            // Leaves the retry button as the only way to try again; its listener calls
            // refreshGroup.
            override fun Failure(code: Int, error: String, context: Context) {
                Log.d("Group Activity", "Failure: $error")
                progressBar!!.visibility = View.GONE
                retryButton!!.visibility = View.VISIBLE
                contentView!!.visibility = View.INVISIBLE
            }
        }, groupCode)
        // Runs right after the request is started and does not wait for its result; it is skipped
        // when no group code was passed.
        groupCode?.let { viewModel!!.loadGroup(this, it) }
    }

    fun refreshInfoFragment() {
        val infoFragment = infoFragment
        infoFragment?.refresh()
    }

    /**
     * Requires pagerAdapter from onCreate; getItem(0) creates the leaderboard on its first call
     * and returns that same cached instance afterwards.
     */
    val infoFragment: LeaderboardFragment?
        get() {
            val fragment: Fragment? = pagerAdapter!!.getItem(0)
            if (fragment is LeaderboardFragment) {
                return fragment
            }
            return null
        }

    /**
     * Builds a Branch short link that carries the group code as a control parameter. On success it
     * opens the system share chooser with the URL as plain text. On an error or a null URL nothing
     * is shown.
     */
    fun shareGroup() {
        val linkObject = io.branch.referral.util.LinkProperties()
        linkObject.setFeature("invite to group")
        linkObject.setCampaign("personal group sharing")
        linkObject.addControlParameter("groupCode", groupCode)

        val branchObject = io.branch.indexing.BranchUniversalObject()
        branchObject.setCanonicalIdentifier("joinGroup/$groupCode")
        branchObject.setTitle("Join My Group")
        branchObject.setContentDescription("Download Focusbox and join my group")
        branchObject.setContentImageUrl("https://cdn.example/images/app_logo_512.png")
        branchObject.setContentIndexingMode(io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        branchObject.generateShortUrl(this, linkObject, object : io.branch.referral.Branch.BranchLinkCreateListener {
            override fun onLinkCreate(url: String?, error: io.branch.referral.BranchError?) {
                if (error == null && url != null) {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                    shareIntent.type = "text/plain"
                    val chooser = Intent.createChooser(shareIntent, null)
                    this@GroupActivity.startActivity(chooser)
                }
            }
        })
    }

    /**
     * Fills the code text. Class groups get one line per cached class time, or none when the group
     * is not cached. Other groups get the creator and, when a timezone is known, the daily meeting
     * time. Every case ends with "\n#" and the group code.
     */
    fun updateDetailsText() {
        val sb = StringBuilder()
        if (classGroup) {
            if (group != null) for (ct in group!!.classTimes) {
                if (sb.length > 0)
                    sb.append("\n")
                sb.append(formatClassTimes(ct))
            }
        } else {
            sb.append("Created by ").append(if (owner) "you" else ownerName)

            if (timezone != null && !timezone!!.isEmpty()) {
                val timeZone = TimeZone.getTimeZone(timezone)
                // The reminder time is read as a wall-clock time in the group's zone on the
                // parser's default date of 1 Jan 1970. The output format then uses the device's
                // zone and locale. For example, "18:30:00" in America/Toronto shows as "11:30 PM"
                // on a device set to UTC.
                val inFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.CANADA)
                inFormat.timeZone = timeZone
                try {
                    val date = inFormat.parse(reminderTime)

                    val outFormat: DateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

                    sb.append("\nMeets daily at ").append(outFormat.format(date))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        sb.append("\n#").append(groupCode)
        codeText!!.text = sb.toString()
    }

    /**
     * Called from respondToLeaderboardSwitch whenever the leaderboard sends its stats. It treats
     * each entry's Score as minutes and sums them. It then rounds to whole hours, so scores 50, 40
     * and 60 give 150 minutes, then 2.5 and finally 3h. A null result shows "- -". This also
     * overwrites the class-group hours set by refreshGroup.
     */
    fun updateLeaderboardStats(unfilteredResult: Models.GetLeaderboardResult?, dailyGoal: Int, labelText: String) {
        if (unfilteredResult != null) {
            // Compute the total hours.
            var totalMinutes: Long = 0
            for (i in unfilteredResult.LeaderBoard) {
                totalMinutes += i.Score.toLong()
            }
            val totalHours = Math.round((totalMinutes / 60f)).toDouble()
            totalHoursText!!.text = "${AppUtils.formatCount(totalHours)}h"
        } else {
            totalHoursText!!.text = "- -"
        }

        // For class groups the goal value keeps the server's session count; the label below is
        // replaced in both cases.
        if (!classGroup && goalValue != null) {
            goalValue!!.text = FormatUtils.formatDurationShort(this, dailyGoal * groupGoalTime * 60)
        }
        if (goalLabel != null) {
            goalLabel!!.text = labelText
        }
    }

    /**
     * Closes the screen when request 100 returns 1001, or when any request returns 420.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 1001) {
            // Group deleted or left
            finish()
        }

        if (resultCode == 420) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Dismiss the message feed's popup first if it is showing
        if (messagesFeedFragment != null) {
            if (messagesFeedFragment!!.popup.isShowing) {
                messagesFeedFragment!!.popup.dismiss()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * The layout must be set before any findViewById. Intent extras and the cached group are read
     * before the pager is built, because the adapter's fragments are created with groupCode and
     * memberCount.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_view2)

        viewModel = ViewModelProviders.of(this).get(GroupsViewModel::class.java)

        memberCount = intent.getIntExtra(INTENT_KEY_GROUP_MEMBER_COUNT, 1)
        groupCode = intent.getStringExtra("groupCode")
        groupName = intent.getStringExtra("groupName")
        group = GroupManager.getGroupByCode(groupCode)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener { finish() }
        }

        appBarLayout = findViewById(R.id.appBar)
        collapsedTitle = findViewById(R.id.collapsed_title)
        progressBar = findViewById(R.id.progress_bar)
        retryButton = findViewById(R.id.retry_button)
        if (retryButton != null) {
            retryButton!!.setOnClickListener { refreshGroup() }
        }
        expandedTitle = findViewById(R.id.expanded_title)
        descriptionText = findViewById(R.id.description)
        codeText = findViewById(R.id.code)
        goalLabel = findViewById(R.id.goal_label)
        membersLabel = findViewById(R.id.members_label)
        timeLabel = findViewById(R.id.time_label)
        goalValue = findViewById(R.id.goal_value)
        membersCountText = findViewById(R.id.members_count)
        totalHoursText = findViewById(R.id.total_hours)
        infoButton = findViewById(R.id.info_button)
        contentView = findViewById(R.id.content)

        if (appBarLayout != null) {
            appBarLayout!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // Maps the collapse to 0..1: with a scroll range of 400 and an offset of -100,
                    // the value is 0.25, so the content fades to 0.75 and the collapsed title
                    // rises to 0.25.
                    val percentage = Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat())
                    if (contentView != null) {
                        contentView!!.alpha = 1f - percentage
                    }
                    if (collapsedTitle != null) {
                        collapsedTitle!!.alpha = percentage
                    }

                    val infoFragment: LeaderboardFragment? = infoFragment
                    if (infoFragment != null) {
                        // Passes the still-visible header height, 300 in the same example, so the
                        // leaderboard can place its highlight above the header's edge.
                        infoFragment.bottomMargin = (appBarLayout.totalScrollRange - Math.abs(verticalOffset))
                        infoFragment.updateHighlightPosition()
                    }
                }
            })
        }

        // Tab pager
        pagerAdapter = GroupPagerAdapter(supportFragmentManager)
        viewPager = findViewById(R.id.container)
        if (viewPager != null) {
            viewPager!!.setAdapter(pagerAdapter)
        }
        val tabLayout = findViewById<TabLayout>(R.id.groupsTabLayout)
        // The second argument keeps the tabs in step with later adapter changes, such as the
        // notifyDataSetChanged call below.
        tabLayout.setupWithViewPager(viewPager, true)
        if (viewPager != null && viewPager!!.adapter != null) {
            viewPager!!.adapter!!.notifyDataSetChanged()
        }

        infoButton?.setOnClickListener { view2: View? -> showInfoDialog() }
        // Registered here and unregistered in onDestroy; the two @Subscribe methods receive events
        // only in between.
        EventBus.getDefault().register(this)

        if (totalHoursText != null) {
            // Attached here and detached in onDestroy by the same activity key.
            EvnelioApplication.attachTextView(totalHoursText!!, this, androidx.core.content.ContextCompat.getColor(this, R.color.tint_color))
        }
        // Starts tab 0 with the accent tint and tab 1 with the secondary tint; the listener below
        // moves the accent to whichever tab is selected.
        if (findViewById<TabLayout>(R.id.groupsTabLayout).tabCount == 2) {
            findViewById<TabLayout>(R.id.groupsTabLayout).getTabAt(0)?.apply {
                setIcon(R.drawable.dashboard_icon_selected)
                icon?.apply {
                    setTint(androidx.core.content.ContextCompat.getColor(this@GroupActivity, R.color.tint_color))
                }
            }
            findViewById<TabLayout>(R.id.groupsTabLayout).getTabAt(1)?.apply {
                setIcon(R.drawable.evnelio_grey)
                icon?.apply {
                    setTint(androidx.core.content.ContextCompat.getColor(this@GroupActivity, R.color.text_color_secondary))
                }
            }
        }

        findViewById<TabLayout>(R.id.groupsTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.icon?.apply {
                    setTint(androidx.core.content.ContextCompat.getColor(this@GroupActivity, R.color.text_color_secondary))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.icon?.apply {
                    setTint(androidx.core.content.ContextCompat.getColor(this@GroupActivity, R.color.tint_color))
                }
            }
        })
    }

    /**
     * Visibility depends only on the cached group. Share is hidden for class groups, and leave,
     * delete and edit appear only for owners. All four are hidden when the group is not cached.
     * The notifications item is left as inflated. refreshGroup triggers a rebuild after ownership
     * is known.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.group_activity_toolbar, menu)

        val itemShare: MenuItem? = menu.findItem(R.id.action_share)
        val itemLeave: MenuItem? = menu.findItem(R.id.action_delete)
        val itemDelete: MenuItem? = menu.findItem(R.id.action_delete_group)
        val itemEdit: MenuItem? = menu.findItem(R.id.action_edit)
        val itemNotifications: MenuItem? = menu.findItem(R.id.action_notifications)

        if (group != null) {
            itemShare?.isVisible = !group!!.isClassGroup
            itemLeave?.isVisible = group!!.isOwner()
            itemDelete?.isVisible = group!!.isOwner()
            itemEdit?.isVisible = group!!.isOwner()
        } else {
            itemShare?.isVisible = false
            itemLeave?.isVisible = false
            itemDelete?.isVisible = false
            itemEdit?.isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        EvnelioApplication.detachTextViews(this)
    }

    override fun onGroupResponse(response: GroupResponse) {

    }

    /**
     * Each branch starts its own flow and never consumes the event; the result always comes from
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_delete_group) {
            val d = MessageDialog.create(this, MessageDialog.DialogState.Warning)
            d.titleText = getString(R.string.groupDeleteTitle)
            d.messageHtml = getString(R.string.are_you_sure_delete_group, groupName)
            d.setPrimaryButton(getString(R.string.delete), object : MessageDialog.ButtonListener {
                override fun onPressed(b: MessageDialog) {
                    // Switches the same dialog into its loading state while the delete request
                    // runs.
                    b.state = MessageDialog.DialogState.Loading
                    b.titleText = getString(R.string.processing)
                    b.refresh()
                    ServerController.deleteGroup(this@GroupActivity, object : ServerCallback() {
                        override fun Success(message: String, context: Context) {
                            // On success the group is removed from the session, the group list is
                            // saved and reminders are rebuilt, so the removed group no longer
                            // lives in local state.
                            UserSession.getInstance().groups.remove(group)
                            GroupManager.saveToUserPrefs()
                            ReminderManager.resetReminders(this@GroupActivity)

                            b.state = MessageDialog.DialogState.Success
                            b.titleText = getString(R.string.group_deleted)
                            b.setPrimaryButton(getString(R.string.done), object : MessageDialog.ButtonListener {
                                override fun onPressed(dialog: MessageDialog) {
                                    dialog.dismiss()
                                    setResult(1001)
                                    finish()
                                }
                            })
                            // The success dialog cannot be dismissed, so the user must press Done,
                            // which sets result 1001 and finishes.
                            b.isDismissable = false
                            b.refresh()

                            // Posts the group code as a StringHolder on the default EventBus and
                            // drops this device's Firebase topic subscription for the group.
                            EventBus.getDefault().post(UserSession.StringHolder(groupCode))
                            FirebaseMessaging.getInstance()
                                    .unsubscribeFromTopic(GroupManager.getGroupSubscriptionTopic(groupCode))

                            val e = Analytics.Event("group_delete")
                            e.addParam("group_code", groupCode)
                            Analytics.track(e)
                        }

                        override fun Failure(code: Int, message: String, context: Context) {
                            // On failure the base callback's handling runs first, then the dialog
                            // closes and the group stays.
                            super.Failure(code, message, context)
                            b.dismiss()
                        }
                    }, groupCode)
                }
            })
            d.setSecondaryButton(getString(R.string.cancel), null)
            d.show()
        } else if (id == R.id.action_share) {
            shareGroup()
        } else if (id == R.id.action_leave_group) {
            val d = MessageDialog.create(this, MessageDialog.DialogState.Warning)
            d.titleText = getString(R.string.leave_group_)
            d.messageHtml = getString(R.string.are_you_sure_to_leave_group, groupName)
            d.setPrimaryButton(getString(R.string.delete), object : MessageDialog.ButtonListener {
                override fun onPressed(b: MessageDialog) {
                    b.state = MessageDialog.DialogState.Loading
                    b.titleText = getString(R.string.processing)
                    b.refresh()
                    // Sends only the current user's username, so leaving removes just this member,
                    // and success follows the same local cleanup as delete.
                    ServerController.removeUsers(this@GroupActivity, object : ServerCallback() {
                        override fun Success(message: String, context: Context) {
                            UserSession.getInstance().groups.remove(group)
                            GroupManager.saveToUserPrefs()
                            ReminderManager.resetReminders(this@GroupActivity)

                            b.state = MessageDialog.DialogState.Success
                            // Reads the cached group's name, so this success path expects the
                            // group to have been found in onCreate.
                            b.titleText = getString(R.string.you_have_left_group, group!!.name)
                            b.setPrimaryButton(getString(R.string.done), object : MessageDialog.ButtonListener {
                                override fun onPressed(b: MessageDialog) {
                                    b.dismiss()
                                    setResult(1001)
                                    finish()
                                }
                            })
                            b.isDismissable = false
                            b.refresh()

                            EventBus.getDefault().post(UserSession.StringHolder(groupCode))
                            FirebaseMessaging.getInstance()
                                    .unsubscribeFromTopic(GroupManager.getGroupSubscriptionTopic(groupCode))

                            val e = Analytics.Event("group_leave")
                            e.addParam("group_code", groupCode)
                            Analytics.track(e)
                        }

                        override fun Failure(code: Int, message: String, context: Context) {
                            super.Failure(code, message, context)
                            b.dismiss()
                        }
                    }, groupCode, listOf(UserSession.getInstance().username))
                }
            })
            d.setSecondaryButton(getString(R.string.cancel), null)
            d.show()
        } else if (id == R.id.action_notifications) {
            val myIntent = Intent(this, GroupNotificationsActivity::class.java)
            myIntent.putExtra("intent_key_group_code", groupCode)
            startActivity(myIntent)
        } else if (id == R.id.action_edit) {
            // Started with request code 420; onActivityResult closes this screen when the editor
            // returns result 420.
            val myIntent = Intent(this, NewGroupActivity::class.java)
            myIntent.putExtra("intent_key_new_group_is_edit_mode", true)
            myIntent.putExtra("intent_key_group_code", groupCode)
            myIntent.putExtra("intent_key_edit_title", if (group != null) group!!.name else null)
            myIntent.putExtra("intent_key_edit_description", if (group != null) group!!.description else null)
            startActivityForResult(myIntent, 420)
        } else if (id == R.id.action_copy_code) {
            // Copies the bare group code, without the "#" prefix used in the header.
            val toast = Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT)
            toast.show()
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("group code", groupCode)
            clipboard.setPrimaryClip(clip)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the first resume loads the group. Every resume sends the seen announcements, and it
     * opens the session summary whenever the lock service is not running.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            progressBar!!.visibility = View.VISIBLE
            refreshGroup()
        }
        AnnouncementSeens.sendSeenAnnouncements(this)

        if (group == null || !group!!.isClassGroup()) {
        }

        if (!isServiceRunning(LockService::class.java)){
            openSessionSummary(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun respondToGroupEdit(groupResult: UserSession.GroupResultHolder) {
    }

    /**
     * Reuses the event's fields: result holds the leaderboard, rank the daily goal and name the
     * label. It runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun respondToLeaderboardSwitch(event: UserSession.LeaderboardEntry) {
        val filteredResult = event.result
        val dailyGoal = event.rank
        val labelText = event.name
        updateLeaderboardStats(filteredResult, dailyGoal, labelText)
    }

    /**
     * Inner class, so it can read groupCode and memberCount and record the feed fragment on the
     * activity.
     */
    inner class GroupPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, 1) {
        private var infoFragment: LeaderboardFragment? = null

        override fun getCount(): Int {
            return 2
        }

        /**
         * Position 0 and any unexpected position return the one cached leaderboard. Position 1
         * builds a new feed fragment on every call, using an empty code when groupCode is null.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> {
                    if (infoFragment == null) {
                        infoFragment = LeaderboardFragment.newInstance(groupCode)
                    }
                    return infoFragment!!
                }
                1 -> {
                    messagesFeedFragment = MessagesFeedFragment.newInstance(groupCode ?: "", memberCount)
                    return messagesFeedFragment!!
                }
                else -> {
                    if (infoFragment == null) {
                        infoFragment = LeaderboardFragment.newInstance(groupCode)
                    }
                    return infoFragment!!
                }
            }
        }
    }

    companion object {
        /**
         * Extra name under which callers pass the member count read in onCreate.
         */
        const val INTENT_KEY_GROUP_MEMBER_COUNT = "intent_key_group_member_count"
    }
}
