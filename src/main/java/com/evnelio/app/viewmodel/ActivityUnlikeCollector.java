/*
 * Handles the reply to a like change on the ActivityItem held in $likeState. A Success is
 * published to ActivityFeedUpdates under the view model's activityId. An Error marks the item
 * liked again and raises likeCount by one. Any other result type is ignored.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ActivityFeedUpdates;

import kotlin.coroutines.Continuation;

final class ActivityUnlikeCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityItem $likeState;
    public final ActivityThreadViewModel viewModel;

    public ActivityUnlikeCollector(ActivityItem activityItem, ActivityThreadViewModel activityThreadViewModel) {
        this.$likeState = activityItem;
        this.viewModel = activityThreadViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        // On Success the item's current like count, comment count and liked state is published in one bulk
        // edit. A throw cancels the edit and is rethrown.
        if (networkResult instanceof NetworkResult.Success) {
            ActivityFeedUpdates activityFeedUpdates = ActivityFeedUpdates.INSTANCE;
            activityFeedUpdates.beginBulkEdit();
            try {
                activityFeedUpdates.setDeleteID(null);
                activityFeedUpdates.setUpdateID(this.viewModel.activityId);
                // These values are read from $likeState when the reply is emitted, so they reflect
                // the item at that moment and not when the request was sent.
                activityFeedUpdates.setLikeCount(this.$likeState.likeCount);
                activityFeedUpdates.setYouLiked(this.$likeState.isLiked());
                activityFeedUpdates.setCommentCount(this.$likeState.getCommentCount());
            } catch (Exception e) {
                activityFeedUpdates.cancelBulkEdit();
                throw e;
            }
            activityFeedUpdates.blockingCommitBulkEdit();
        } else if (networkResult instanceof NetworkResult.Error) {
            // On Error the item goes back to liked and the count rises by one, so 4 becomes 5.
            this.$likeState.setLiked(true);
            ActivityItem activityItem = this.$likeState;
            activityItem.likeCount++;
            // Both notifications come after the flag and the count have been written, so observers
            // read the updated values.
            activityItem.notifyPropertyChanged(118);
            this.$likeState.notifyPropertyChanged(54);
        }
        return kotlin.Unit.INSTANCE;
    }
}
