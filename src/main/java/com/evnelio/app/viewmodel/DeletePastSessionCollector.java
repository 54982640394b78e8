/*
 * Applies the result of deleting a past session to ActivityFeedViewModel. The raw result is always
 * published to searchLoadState. Only on success are user stats updated, entries matching name
 * removed from followingItems and globalItems with two different filters, the visible list
 * republished, deleteSessionId cleared and the deletion tracked. A failure leaves both lists
 * untouched.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;

import com.evnelio.app.util.Analytics;

import kotlin.coroutines.Continuation;

final class DeletePastSessionCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final ActivityFeedViewModel viewModel;
    public final String name;

    public DeletePastSessionCollector(ActivityFeedViewModel viewModel, String name) {
        this.viewModel = viewModel;
        this.name = name;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        NetworkResult it = (NetworkResult) obj;
        this.viewModel.searchLoadState.setValue(it);
        if (it instanceof NetworkResult.Success) {
            UserInfo.INSTANCE.updateStats(true);
            kotlin.collections.CollectionsKt.removeAll(this.viewModel.followingItems, new NameMatchFilter(this.name));
            kotlin.collections.CollectionsKt.removeAll(this.viewModel.globalItems, new AltNameMatchFilter(this.name));
            // Publishing after both removals gives observers one update that already lacks the
            // deleted entries.
            this.viewModel.publishVisibleItems();
            this.viewModel.deleteSessionId = null;
            Analytics.INSTANCE.track("delete past session", null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
