package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ActivityFeedUpdates;

import kotlin.coroutines.Continuation;

/**
 * Handles the result of a like request for $likeState.
 */
final class ActivityLikeCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityItem $likeState;
    public final ActivityThreadViewModel viewModel;

    public ActivityLikeCollector(ActivityItem activityItem, ActivityThreadViewModel activityThreadViewModel) {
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
                activityFeedUpdates.setLikeCount(this.$likeState.likeCount);
                activityFeedUpdates.setYouLiked(this.$likeState.isLiked());
                activityFeedUpdates.setCommentCount(this.$likeState.getCommentCount());
            } catch (Exception e) {
                activityFeedUpdates.cancelBulkEdit();
                throw e;
            }
            activityFeedUpdates.blockingCommitBulkEdit();
        } else if (networkResult instanceof NetworkResult.Error) {
            // On Error liked is cleared and likeCount drops by one, floored at 0, so 0 stays 0
            // instead of becoming -1.
            this.$likeState.setLiked(false);
            ActivityItem activityItem = this.$likeState;
            int i = activityItem.likeCount;
            activityItem.likeCount = i - 1;
            if (i - 1 < 0) {
                activityItem.likeCount = 0;
            }
            activityItem.notifyPropertyChanged(118);
            this.$likeState.notifyPropertyChanged(54);
        }
        return kotlin.Unit.INSTANCE;
    }
}
