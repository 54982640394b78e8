/*
 * Rolls back a failed unlike on an ActivityItem. When the emitted value is a NetworkResult.Error,
 * the item is marked liked and its count rises by one. Any other value is ignored.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** On error, marks the item liked again and restores its like count. */
final class ErrorStateIncrementCollector<T> implements FlowCollector {

    public final ActivityItem viewModel;

    public ErrorStateIncrementCollector(ActivityItem viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (value instanceof NetworkResult.Error) {
            viewModel.setLiked(true);
            int count = viewModel.likeCount + 1;
            viewModel.likeCount = count;
            // Both property notifications are sent only after the new count is stored, so they see
            // the updated value.
            viewModel.notifyPropertyChanged(118);
            viewModel.notifyPropertyChanged(54);
        }
        return Unit.INSTANCE;
    }
}
