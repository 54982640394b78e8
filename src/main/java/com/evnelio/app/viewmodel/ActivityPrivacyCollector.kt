package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts each privacy-update result to searchLoadState, and on success marks the matching activity
 * in both feeds.
 */
internal class ActivityPrivacyCollector(
    private val viewModel: ActivityFeedViewModel,
    private val activityId: String,
    private val isPrivate: Boolean
) : FlowCollector<NetworkResult<String>> {
    override suspend fun emit(value: NetworkResult<String>) {
        // Every result, including errors, is published before any list is changed.
        viewModel.searchLoadState.value = value
        // Loading and error results leave both lists untouched.
        if (value is NetworkResult.Success) {
            viewModel.followingItems.forEach { item ->
                if (item is ActivityItem && item.activityId == activityId) item.isRead = isPrivate
            }
            viewModel.globalItems.forEach { item ->
                if (item is ActivityItem && item.activityId == activityId) item.isRead = isPrivate
            }
        }
    }
}
