/*
 * Forwards each non-null emitted Tag to TagBaseViewModel.tagCreated; null emissions are ignored,
 * and every emission returns Unit.
 */
package com.evnelio.app.viewmodel;

import kotlin.coroutines.Continuation;

import tagmodel.Tag;

final class InsertMissingTagCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final TagBaseViewModel viewModel;

    public InsertMissingTagCollector(TagBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        Tag t = (Tag) obj;
        if (t != null) {
            this.viewModel.tagCreated(t);
        }
        return kotlin.Unit.INSTANCE;
    }
}
