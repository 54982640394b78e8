/*
 * Stateless shared collector that turns a feed-notification count result into the stored activity
 * badge count. Only a Success with non-null data is used: its new-connection, comment and like
 * counts are summed and written to UserInfo in a bulk edit. Any other result leaves the stored
 * count as it was.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.FeedNotificationCountResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;

import kotlin.coroutines.Continuation;

final class ListItemShortcutBinding<T> implements kotlinx.coroutines.flow.FlowCollector {

    public static final ListItemShortcutBinding INSTANCE = new ListItemShortcutBinding<>();

    public ListItemShortcutBinding() {
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        NetworkResult result = (NetworkResult) obj;
        if ((result instanceof NetworkResult.Success) && result.getData() != null) {
            // Plain int sum; for example 2 new connections, 3 comments and 5 likes store 10.
            int totalCount = ((FeedNotificationCountResult) result.getData()).getNewConnectionCount() + ((FeedNotificationCountResult) result.getData()).getCommentsCount() + ((FeedNotificationCountResult) result.getData()).getLikesCount();
            UserInfo userInfo = UserInfo.INSTANCE;
            userInfo.beginBulkEdit();
            try {
                userInfo.setActivityNotificationCount(totalCount);
            } catch (Exception e) {
                // A throwing setter cancels the edit and rethrows, so the commit line is skipped.
                userInfo.cancelBulkEdit();
                throw e;
            }
            userInfo.blockingCommitBulkEdit();
        }
        return kotlin.Unit.INSTANCE;
    }
}
