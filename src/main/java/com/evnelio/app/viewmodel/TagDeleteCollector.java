/*
 * Ignores the emitted value and passes the tag name captured at construction to
 * TagBaseViewModel.tagDeleted, once per emission.
 */
package com.evnelio.app.viewmodel;

import kotlin.coroutines.Continuation;

final class TagDeleteCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final TagBaseViewModel viewModel;
    public final String $tagName;

    public TagDeleteCollector(TagBaseViewModel tagBaseViewModel, String str) {
        this.viewModel = tagBaseViewModel;
        this.$tagName = str;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        this.viewModel.tagDeleted(this.$tagName);
        return kotlin.Unit.INSTANCE;
    }
}
