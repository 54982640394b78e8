package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class ActivityPrivacyCollector(
    private val viewModel: ActivityThreadViewModel,
    private val activityId: String,
    private val isRead: Boolean
) : FlowCollector<NetworkResult<*>> {

    /**
     * Every result, loading and error included, is forwarded. Only a success flips isRead on
     * matching feed items, in place, with no new list emitted.
     */
    override suspend fun emit(value: NetworkResult<*>) {
        // Forward result
        viewModel.mutableEditingComment.value = value

        // Update local feed item if success
        if (value is NetworkResult.Success<*>) {
            (viewModel.mutableFeedItems.value as ArrayList<ListItem>?)?.forEach { item ->
                if (item is ActivityFeedItem && item.activityId == activityId) {
                    item.isRead = isRead
                }
            }
        }
    }
}
