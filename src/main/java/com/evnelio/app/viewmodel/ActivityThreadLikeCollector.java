/*
 * Handles each result for a thread; the result is always copied into mutableEditingComment first.
 * On success it takes the first ActivityItem in mutableFeedItems, lowers its comment count by one
 * with a floor of zero, and pushes that item's counts and like state to ActivityFeedUpdates in one
 * bulk edit. It then removes entries matching threadId and republishes the list. Any non-success
 * result raises showShareEvent instead.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ActivityFeedUpdates;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

final class ActivityThreadLikeCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityThreadViewModel viewModel;
    public final String threadId;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        ActivityThreadViewModel viewModel = this.viewModel;
        viewModel.mutableEditingComment.setValue(result);
        if (result instanceof NetworkResult.Success) {
            androidx.lifecycle.MutableLiveData feedItems = viewModel.mutableFeedItems;
            ArrayList items = (ArrayList) feedItems.getValue();
            // With a null list, both the counter update and the removal are skipped and nothing is
            // republished.
            if (items != null) {
                // Find the first activity feed item in the list
                Iterator iterator = items.iterator();
                Object element;
                // Stops at the first ActivityItem; element is null when the list holds none.
                do {
                    if (!iterator.hasNext()) {
                        element = null;
                        break;
                    }
                    element = iterator.next();
                } while (!(element instanceof ActivityItem));

                ActivityItem likedValue = element instanceof ActivityItem ? (ActivityItem) element : null;
                if (likedValue != null) {
                    // Example: a count of 3 becomes 2, while a count of 0 becomes -1 and is then
                    // reset to 0.
                    likedValue.setCommentCount(likedValue.getCommentCount() - 1);
                    if (likedValue.getCommentCount() < 0) {
                        likedValue.setCommentCount(0);
                    }

                    // Reports the change to listeners, passing property number 26.
                    likedValue.notifyPropertyChanged(26);
                    ActivityFeedUpdates updates = ActivityFeedUpdates.INSTANCE;
                    updates.beginBulkEdit();
                    try {
                        // Clears any earlier delete ID so the committed edit carries only this
                        // item's update fields.
                        updates.setDeleteID(null);
                        updates.setUpdateID(likedValue.getActivityId());
                        updates.setLikeCount(likedValue.likeCount);
                        updates.setYouLiked(likedValue.isLiked());
                        updates.setCommentCount(likedValue.getCommentCount());

                    } catch (Exception e) {
                        updates.cancelBulkEdit();
                        throw e;
                    }

                    updates.blockingCommitBulkEdit();
                }

                // The removal comes after the counter update, so the item updated above may itself
                // be removed if its ID matches threadId.
                kotlin.collections.CollectionsKt.removeAll(items, new ActivityIdMatcher(this.threadId));
                // setValue with the same list instance still notifies active observers of the
                // edited contents.
                feedItems.setValue(items);
            }
        } else {
            viewModel.showShareEvent.setValue(Boolean.TRUE);
        }

        return kotlin.Unit.INSTANCE;
    }

    public ActivityThreadLikeCollector(ActivityThreadViewModel viewModel, String threadId) {
        this.viewModel = viewModel;
        this.threadId = threadId;
    }
}
