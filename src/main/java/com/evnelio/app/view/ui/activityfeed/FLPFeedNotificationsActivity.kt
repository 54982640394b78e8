/*
 * Shows the feed notifications screen. onCreate inflates the layout, binds
 * FLPFeedNotificationsViewModel to it and makes this activity the binding's lifecycle owner before
 * setting it as content. Pull-to-refresh and the back button get listeners that hold this
 * activity, and three LiveData streams from the view model are observed with handlers that update
 * the screen only while the activity is started.
 */
package com.evnelio.app.view.ui.activityfeed

import android.os.Bundle
import androidx.activity.viewModels
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPFeedNotificationsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FeedNotificationsBinding

@AndroidEntryPoint
class FLPFeedNotificationsActivity : HiltFLPFeedNotificationsActivity() {

    lateinit var binding: FeedNotificationsBinding
    val viewModel: FLPFeedNotificationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedNotificationsBinding.inflate(layoutInflater, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(48)
        binding.refreshLayout.setOnRefreshListener(NotificationsRefreshListener(this))
        binding.backButton.setOnClickListener(NotificationsBackClickListener(this))
        viewModel.notifications.observe(this, LoadingStateHandler(this))
        viewModel.isLoading.observe(this, FeedNotificationsLoadingOverlay(this))
        viewModel.receivedNotifications.observe(this, FeedNotificationsListBuilder(this))
    }
}
