/*
 * Shows the friends list screen: it inflates the layout with data binding, binds
 * FLPFriendsListViewModel, and hands refresh, close, tab and invite actions to listener objects.
 * It observes the view model's follower and following results, tab choice, profile-open events,
 * errors and toasts, each through its own callback that receives this activity. On resume it asks
 * the view model to apply profile edits, and on start it syncs the selected state of the two tab
 * buttons.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import app.databinding.FriendsListBinding
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPFriendsListViewModel

class FLPFriendsListActivity: FriendsListBaseActivity() {

    /**
     * Created lazily by viewModels and scoped to this activity, so it outlives configuration
     * changes.
     */
    val friendsViewModel by viewModels<FLPFriendsListViewModel>()
    lateinit var binding: FriendsListBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_friends_list, null, false)
        binding.lifecycleOwner = this
        binding.setFriendsListViewModel(friendsViewModel)
        val view = binding.root
        setContentView(view)
        binding.root.applyInsetsListener(Gravity.TOP)
        // Click Listeners
        binding.refreshLayout.setOnRefreshListener(FriendsListRefreshListener(this))
        binding.closeButton.setOnClickListener(FriendsListCloseClickListener(this))
        binding.acceptButton.setOnClickListener(FriendsListToggleOnClickListener(this))
        binding.declineButton.setOnClickListener(FriendsListDeclineOnClickListener(this))
        binding.inviteButton.setOnClickListener(InviteFriendOnClickListener(this))

        // Observers
        friendsViewModel.followersResultView.observe(this, FriendsListRefreshObserver(this))
        friendsViewModel.followingResultView.observe(this, FriendsListOverlayObserver(this))
        friendsViewModel.showFollowersTab.observe(this, FriendsToggleCallback(this))
        friendsViewModel.openProfileEvent.observe(this, OpenProfileCallback(this))
        friendsViewModel.showError.observe(this, FriendsMenuAction(this))
        friendsViewModel.showToast.observe(this, FriendsMenuFunction(this))
    }

    override fun onResume() {
        super.onResume()
        friendsViewModel.applyProfileEdits()
    }

    override fun onStart() {
        super.onStart()
        // Exactly one of the two buttons ends up selected. A null tab value counts as not true, so
        // the decline button is selected.
        binding.acceptButton.isSelected = friendsViewModel.showFollowersTab.value == true
        binding.declineButton.isSelected = friendsViewModel.showFollowersTab.value != true
    }


}
