/*
 * Reacts to each network result of a comment action on an activity thread: editing is marked
 * successful in every case, a non-null success updates the item and the stored feed counts, and
 * any other result raises the block event.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ActivityCommentResult
import com.chibatching.kotpref.blockingBulk
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.ActivityFeedUpdates
import kotlinx.coroutines.flow.FlowCollector

class ActivityThreadResultCollector2(private val viewModel: ActivityThreadViewModel, private val item: ActivityItem) : FlowCollector<NetworkResult<*>> {

    override suspend fun emit(value: NetworkResult<*>) {
        viewModel.mutableEditingComment.setSuccess()
        if (value is NetworkResult.Success && value.data != null) {
            viewModel.showDeleteEvent.value = value.data as ActivityCommentResult
            item.commentCount++
            item.notifyPropertyChanged(26)

            // One bulk edit stores the cleared deleteID, the updated ID and the item's current
            // like and comment counts together.
            ActivityFeedUpdates.blockingBulk {
                deleteID = null
                updateID = viewModel.activityId
                likeCount = item.likeCount
                youLiked = item.isLiked
                commentCount = item.commentCount
            }

        } else
            viewModel.showBlockEvent.value = true
    }

}
