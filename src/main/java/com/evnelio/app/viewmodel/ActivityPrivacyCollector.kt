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
) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        // Every result, including errors, is published before any list is changed.
        viewModel.searchLoadState.value = value
        // Loading and error results leave both lists untouched.
        if (value is NetworkResult.Success) {
            viewModel.followingItems.forEach { item ->
                if (item is ActivityItem && item.activityId == activityId) item.isPrivate = isPrivate
            }
            viewModel.globalItems.forEach { item ->
                if (item is ActivityItem && item.activityId == activityId) item.isPrivate = isPrivate
            }
        }
    }
}

class ActivityThreadPrivacyCollector(
    private val viewModel: ActivityThreadViewModel,
    private val activityId: String,
    private val isPrivate: Boolean
) : FlowCollector<NetworkResult<*>> {

    /**
     * Every result, loading and error included, is forwarded. Only a success flips isPrivate on
     * matching feed items, in place, with no new list emitted.
     */
    override suspend fun emit(value: NetworkResult<*>) {
        // Forward result
        viewModel.mutableEditingComment.value = value

        // Update local feed item if success
        if (value is NetworkResult.Success<*>) {
            (viewModel.mutableFeedItems.value as ArrayList<ListItem>?)?.forEach { item ->
                if (item is ActivityItem && item.activityId == activityId) {
                    item.isPrivate = isPrivate
                }
            }
        }
    }
}
