/*
 * Shows the blocked-users screen by inflating a data-bound layout tied to the view model, then
 * handing pull-to-refresh and the back button to listener objects and four view-model LiveData
 * streams to observer objects, each given this activity. The binding must be assigned before any
 * listener or observer is attached, since they are created after it and may read it.
 */
package com.evnelio.app.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.evnelio.app.R
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPBlockedUsersViewModel
import app.databinding.BlockedUsersBinding

class FLPBlockedUsersActivity: HiltBlockedUsersActivity() {

    val viewModel: FLPBlockedUsersViewModel by viewModels()
    lateinit var binding: BlockedUsersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_blocked_users, null, false, null)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(48)

        binding.refreshLayout.setOnRefreshListener(BlockedUsersRefreshListener(this))
        binding.backButton.setOnClickListener(BlockedUsersCloseClickListener(this))

        // Each observer is tied to this activity's lifecycle, so it gets values only while the
        // activity is active and is removed when it is destroyed.
        viewModel.usersResultView.observe(this, BlockedUsersLoadingObserver(this))
        viewModel.actionResultView.observe(this, BlockedUsersOverlayHandler(this))
        viewModel.messageEvent.observe(this, BlockedUserMenuHandler(this))
        viewModel.dialogEvent.observe(this, SnackbarShower(this))
    }
}
