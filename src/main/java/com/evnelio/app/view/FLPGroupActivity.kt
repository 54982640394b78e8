package com.evnelio.app.view

import androidx.databinding.DataBindingUtil
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.activity.viewModels
import com.evnelio.app.R
import app.databinding.GroupDetailBinding
import com.evnelio.app.model.storage.GroupEdit
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.viewmodel.FLPGroupViewModel
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

/**
 * Activity responsible for displaying group details and handling user interactions within
 * the group context. It uses [FLPGroupViewModel] for the group data and integrates with
 * [Analytics] to track share group invitations.
 */
class FLPGroupActivity : GroupBaseActivity(),
    PopupMenu.OnMenuItemClickListener {

    /**
     * Data binding instance for the group detail screen, managing UI components.
     */
    lateinit var binding: GroupDetailBinding

    val viewModel: FLPGroupViewModel by viewModels()

    /**
     * Builds a Branch.io deep link object for a group invite from the group code and name
     * and hands it to [BranchShareCallback].
     *
     * @param groupCode The unique code of the group to be shared.
     * @param groupName The name of the group for the share message, shortened past 40 characters.
     */
    private fun shareInviteLink(groupCode: String, groupName: String?) {
        // A null name stays null. Longer names keep their first 40 characters plus "...", so a
        // 45-character name becomes 43 characters.
        val shortName = groupName?.let { if (it.length > 40) "${it.take(40)}..." else it }
        val buo = BranchUniversalObject().apply {
            setCanonicalIdentifier("joinGroup/$groupCode")
            // Without a name the title falls back to a generic invite, as it does on the
            // groupId-only share path.
            setTitle(if (shortName == null) "Join My Group" else "Join $shortName")
            setContentDescription("Download Evnelio and join my group")
            setContentImageUrl("https://cdn2.hubspot.net/hubfs/2890561/Evnelio_Logo_SOLO_Cream_NO%20R512.png")
            setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        }
        val lp = LinkProperties().apply {
            setFeature("invite to group")
            setCampaign("personal group sharing")
            // The group code travels as a link parameter as well as in the canonical identifier
            // "joinGroup/<code>".
            addControlParameter("groupCode", groupCode)
        }
        buo.generateShortUrl(this, lp, BranchShareCallback(this))
    }

    /**
     * Launches the leaderboard activity, passing the current group code, name, and goal
     * so the leaderboard can display context-specific data.
     */
    fun openLeaderboard() {
        val intent = Intent(this, FLPLeaderboardActivity::class.java)
        // These three keys must match the ones FLPLeaderboardActivity reads in onCreate.
        intent.putExtra("intent_key_group_code", viewModel.groupId)
        // A null title is sent as "Leaderboard".
        intent.putExtra("intent_key_group_name", viewModel.memberList.value as String? ?: "Leaderboard")
        // The leaderboard reads this with getIntExtra and a default of 0, so a value of any other
        // type arrives as 0 and shows "None".
        intent.putExtra("intent_key_group_goal", viewModel.dailyTargetHours)
        startActivity(intent)
    }

    /**
     * Called when the activity is first created. This method inflates the layout using data binding,
     * configures window insets, loads group data (if not join-pending), and observes multiple
     * LiveData streams from the view model for UI updates. It also sets up button click listeners.
     *
     * @param savedInstanceState Contains the activity's previously saved state, or null if none.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_group, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(Gravity.TOP)

        val groupId = intent.getStringExtra("intent_key_group_code")
        val groupName = intent.getStringExtra("intent_key_group_name")


        // The name from the intent fills the title right away, before any load finishes.
        if (groupName != null)
            viewModel.memberList.value = groupName
        // Loading is skipped while a join is pending or when no group code was passed.
        if ((!viewModel.isJoinPending) && (groupId != null))
            viewModel.loadGroup(groupId)

        // LiveData delivers the latest value once the owner is active, so results from the load
        // above are not lost by observing afterwards.
        viewModel.groupTitleView.observe(this, GroupLoadingHandler(this))
        viewModel.groupDetailsView.observe(this, LoadingOverlayObserver(this))
        viewModel.showSnackbar.observe(this, GroupFadeHandler(this))
        viewModel.navigateToGroups.observe(this, GroupReloadAction(this))
        viewModel.navigateToEdit.observe(this, CreateGroupNavigation(this))
        viewModel.showEditGroup.observe(this, GroupFinishListener(this))
        viewModel.openLinkEvent.observe(this, OpenLinkHandler(this))
        viewModel.pendingVisibility.observe(this, GroupLayoutHandler(this))
        viewModel.showInviteDialog.observe(this, OpenTimerHandler(this))
        viewModel.showShareSheet.observe(this, GroupJoinResultHandler(this))
        viewModel.navigateBack.observe(this, GroupLeaveResultHandler(this))
        viewModel.showLeaveSuccess.observe(this, GroupErrorResultHandler(this))

        binding.menuButton.setOnClickListener(BackButtonClickListener(this))
        binding.closeButton.setOnClickListener(GroupOptionsClickListener(this))
        binding.primaryButton.setOnClickListener(JoinGroupClickListener(this))
        binding.secondaryButton.setOnClickListener(GroupRefreshClickListener(this))
        binding.thirdButton.setOnClickListener(LeaderboardClickListener(this))
    }

    /**
     * Handles popup menu item selections for group actions such as sharing, copying group code,
     * leaving, editing, or deleting. It also performs Analytics tracking for shared and sent
     * invites and asks for confirmation before leaving or deleting.
     *
     * @param item The MenuItem that was clicked.
     * @return true if the event was handled, false otherwise.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Starts true because every listed item is handled; only the else branch reports false.
        var handled = true
        when (item.itemId) {
            R.id.action_share -> {
                // Track user event
                Analytics.track("tap share group",
                    hashMapOf("source" to "group details page"))

                // If the group is not loaded yet, the invite is shared by groupId alone and no
                // "send group invite" event is tracked. If both are null, nothing is shared but
                // the click still counts as handled.
                viewModel.group?.let { group ->
                    val groupCode        = group.groupCode
                    val groupName        = group.name
                    val memberCount      = group.memberCount
                    // Integer arithmetic truncates, so a groupGoal of 90 gives 630 / 60 = 10.
                    val weeklyGoalLength = group.groupGoal*7/60
                    val groupLiveTag     = group.roomTag
                    val category         = group.groupType
                    val memberType       = group.targetUserType
                    val academicFocus    = group.academicKeywords

                    val props = hashMapOf<String, Any>(
                        "group code"  to groupCode,
                        "group name"  to groupName,
                        "member count" to memberCount,
                        "weekly goal length" to weeklyGoalLength,
                    )
                    // Optional fields are added only when non-null, because the map holds non-null
                    // Any values.
                    groupLiveTag    ?.let { props["group live tag"] = it }
                    category        ?.let { props["category"]       = it }
                    memberType      ?.let { props["member type"]    = it }
                    academicFocus   ?.let { props["academic focus"] = it }

                    Analytics.track("send group invite", props)

                    shareInviteLink(group.groupCode, group.name)
                }
                    ?: viewModel.groupId?.let {
                        shareInviteLink(it, null)
                    }
            }
            R.id.action_copy_code -> {
                val clipboard = this.getSystemService(ClipboardManager::class.java)
                val clip = ClipData.newPlainText(
                    "Group code",
                    viewModel.groupId
                )
                clipboard.setPrimaryClip(clip)
            }
            R.id.action_leave -> {
                ConfirmDialogFragment(
                    ConfirmationType.LeaveGroup,
                    "Leave group?",
                    "You can rejoin any time.",
                    confirmYes = "Leave",
                    listener = viewModel
                ).show(
                    supportFragmentManager,
                    "ConfirmationDialogFragment"
                )
            }

            R.id.action_edit -> {
                // Store the group's current values in GroupEdit
                val model = viewModel
                // The snapshot is written as one bulk edit. Any exception cancels it and is
                // rethrown, so no partial snapshot is committed.
                GroupEdit.beginBulkEdit()
                try {
                    // Clearing first keeps fields from an earlier edit of another group from
                    // surviving.
                    GroupEdit.clear()
                    GroupEdit.code = model.groupId
                    GroupEdit.name = model.memberList.value
                    GroupEdit.bio = model.goalText.value
                    GroupEdit.goal = model.dailyTargetHours
                    GroupEdit.roomGoal = model.roomGoal
                    GroupEdit.roomTag = model.groupDescriptionTag
                    GroupEdit.roomStopwatch = model.roomIsStopwatch
                } catch (e: Exception) {
                    GroupEdit.cancelBulkEdit()
                    throw e
                }
                // The commit runs before the navigation flag is set, so the edited values are
                // stored before the edit screen is opened.
                GroupEdit.blockingCommitBulkEdit()
                model.navigateToEdit.value = true
            }

            R.id.action_delete -> {
                ConfirmDialogFragment(
                    ConfirmationType.DeleteGroup,
                    "Delete group?",
                    "Are you sure you want to delete this group?",
                    confirmYes = "Delete",
                    listener = viewModel
                ).show(
                    supportFragmentManager,
                    "ConfirmationDialogFragment"
                )
            }

            else -> handled = false
        }
        return handled
    }

    /**
     * Called when the activity will start interacting with the user.
     * This method checks the state of the leaderboard and group details to update the view model and UI.
     */
    override fun onResume() {
        super.onResume()
        // This flag is consumed once: after the admin state is dropped it is reset, so later
        // resumes do not repeat the update.
        if (UserInfo.leftLeaderboard) {
            viewModel.isAdmin = false
            viewModel.updateTitleResource()
            UserInfo.leftLeaderboard = false
        }
        GroupEdit.run {
            // Stored edits are copied back only when they belong to this group. A null code or
            // another group's code leaves the view model unchanged.
            if ((code != null) && (viewModel.groupId == code)) {
                viewModel.memberList.value = name
                viewModel.goalText.value = bio
                viewModel.dailyTargetHours = goal
                viewModel.updateGoalText()
                viewModel.roomGoal = roomGoal
                viewModel.groupDescriptionTag = roomTag
                viewModel.roomIsStopwatch = roomStopwatch
            }
        }
    }
}
