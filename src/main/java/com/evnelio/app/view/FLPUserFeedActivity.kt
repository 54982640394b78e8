/*
 * Feed screen that inflates its data-bound layout and hands it the view model. Pull-to-refresh,
 * close, send and feed updates each go to a separate handler class that receives this activity.
 */
package com.evnelio.app.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.evnelio.app.R
import app.databinding.FLPUserFeedBinding
import com.evnelio.app.viewmodel.FLPUserFeedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FLPUserFeedActivity : HiltUserFeedActivityBase() {

    val viewModel: FLPUserFeedViewModel by viewModels()
    lateinit var binding: FLPUserFeedBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_user_feed, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        binding.refreshLayout.setOnRefreshListener(FeedRefreshListener(this))
        binding.closeButton.setOnClickListener(UserFeedCloseOnClickListener(this))
        binding.sendButton.setOnClickListener(FeedFriendsClickListener(this))

        // The observer is tied to this activity's lifecycle, so feed updates stop reaching the
        // handler once the activity is destroyed.
        viewModel.feed.observe(this, UserFeedRefreshFunction(this))
    }
}
