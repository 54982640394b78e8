package com.evnelio.app.view

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.activity.viewModels
import com.evnelio.app.R
import app.databinding.LeaderboardBinding
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.viewmodel.FLPLeaderboardViewModel
import com.evnelio.app.viewmodel.GroupGoalPeriod

/**
 * An activity displaying the group leaderboard and related actions for the user,
 * such as refreshing data and leaving the leaderboard.
 */
class FLPLeaderboardActivity : LeaderboardBaseActivity(),
    PopupMenu.OnMenuItemClickListener {

    /**
     * Binding object for the leaderboard layout. This provides direct access to all views
     * in the leaderboard XML layout, as well as the shared [FLPLeaderboardViewModel].
     */
    lateinit var binding: LeaderboardBinding

    val viewModel: FLPLeaderboardViewModel by viewModels()

    /**
     * Called when the activity is starting. This sets up the leaderboard layout using data binding,
     * establishes window insets for edge-to-edge UI, configures observers on [FLPLeaderboardViewModel]
     * LiveData fields, and initializes various UI interactions. It also handles input from the Intent
     * to display the correct group leaderboard.
     *
     * @param savedInstanceState Saved state data from a previous instance of this activity, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_leaderboard, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(Gravity.TOP)

        // Swipe-to-refresh
        binding.swipeRefresh.setOnRefreshListener(LeaderboardRefreshListener(this))

        // Get groupId and groupName
        val groupId = intent.getStringExtra("intent_key_group_code")
        // The name key is the one FLPGroupActivity sends and only sets the title when present.
        val groupName = intent.getStringExtra("intent_key_group_name")
        if (groupName != null)
            viewModel.name.value = groupName
        // A negative selectedIndex marks display values not yet set up. When the view model
        // already holds them, the intent goal is not read again.
        if (viewModel.selectedIndex < 0) {
            // Take the goal from the intent
            viewModel.selectedIndex = intent.getIntExtra("intent_key_group_goal",0)

            // Update display values
            val rangeMultiplier: Int
            // The range total is the goal times the days in the range: 7 for a week, 30 for a
            // month, 1 otherwise.
            val possibleTitle = when (viewModel.range) {
                GroupGoalPeriod.ThisWeek -> {
                    rangeMultiplier = 7
                    "Weekly goal"
                }
                GroupGoalPeriod.ThisMonth -> {
                    rangeMultiplier = 30
                    "Monthly goal"
                }
                else -> {
                    rangeMultiplier = 1
                    "Daily goal"
                }
            }
            viewModel.title.value = possibleTitle
            val rangeGoalDisplayValue = viewModel.subtitle
            val rangeStateValue  = viewModel.status
            // A goal of zero or less shows "None" for both values instead of a zero duration.
            if (viewModel.selectedIndex <= 0) {
                rangeStateValue.value = "None"
                rangeGoalDisplayValue.value = "None"
            } else {
                // With a goal of 60 and ThisWeek, this formats 420 while the goal line below
                // formats 60.
                rangeStateValue.value =
                    AppUtils.formatDurationShort(viewModel.selectedIndex * rangeMultiplier)
                rangeGoalDisplayValue.value =
                    AppUtils.formatDurationShort(viewModel.selectedIndex)
            }
        }
        // Update data
        if (!viewModel.sortedByWeek && groupId != null) {
            // The group code passed in is stored in currentUserId before the reload. Without a
            // code, or when sortedByWeek is set, no reload starts.
            viewModel.currentUserId = groupId
            viewModel.reloadSelectedRange()
        }

        // observe ViewModel
        viewModel.weekState.observe(this, LeaderboardRefreshObserver(this))
        viewModel.monthState.observe(this, LeaderboardOverlayObserver(this))
        viewModel.navigateEvent.observe(this, FadeInLeaderboardLambda(this))
        viewModel.errorEvent.observe(this, LeaderboardFinishHandler(this))

        binding.refreshButton.setOnClickListener(LeaderboardMenuClickListener(this))
        binding.backButton.setOnClickListener(LeaderboardBackClickListener(this))

    }

    /**
     * Triggered when a popup menu item is clicked, such as "Leave" in the leaderboard layout.
     * It opens a [ConfirmDialogFragment] for confirming leaderboard departure.
     *
     * @param item The MenuItem that was selected by the user.
     * @return true if the event was handled, false otherwise.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Starts false; only the leave item reports the click as handled.
        var handled = false
        when (item.itemId) {
            R.id.action_leave_leaderboard -> {
                // Leaving happens only after confirmation. The dialog receives the view model so
                // it can act on the choice.
                ConfirmDialogFragment(
                    ConfirmationType.LeaveLeaderboard,
                    "Leave the group leaderboard?",
                    "You can rejoin any time.",
                    confirmYes = "Yes",
                    listener = viewModel
                ).show(
                    supportFragmentManager,
                    "ConfirmationDialogFragment"
                )
                handled = true
            }
        }
        return handled
    }
}
