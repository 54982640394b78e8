/*
 * Rolls back a failed like on an ActivityItem. When the emitted value is a NetworkResult.Error,
 * the item is marked not liked and its count drops by one. Any other value leaves the item
 * untouched.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** On error, marks the item not liked again and lowers its like count, never below zero. */
final class ErrorStateResetCollector<T> implements FlowCollector {

    public final ActivityItem viewModel;

    public ErrorStateResetCollector(ActivityItem viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (value instanceof NetworkResult.Error) {
            viewModel.setLiked(false);
            int count = viewModel.likeCount - 1;
            // The clamp keeps the count from going negative: a count of 0 gives -1 here and is
            // stored as 0.
            if (count < 0) count = 0;
            viewModel.likeCount = count;
            viewModel.notifyPropertyChanged(118);
            viewModel.notifyPropertyChanged(54);
        }
        return Unit.INSTANCE;
    }
}
