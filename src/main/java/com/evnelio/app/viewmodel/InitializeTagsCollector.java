/*
 * Receives the locally available tag list for TagBaseViewModel. An empty list starts
 * fetchUserTags, passing forceFetch through. A non-empty list sets fetchTagsEvent to false and
 * adds the tags to the user-tag LiveData.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.util.AppUtilKt;

import java.util.List;

import kotlin.coroutines.Continuation;

final class InitializeTagsCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final TagBaseViewModel viewModel;
    public final boolean forceFetch;

    public InitializeTagsCollector(TagBaseViewModel viewModel, boolean forceFetch) {
        this.viewModel = viewModel;
        this.forceFetch = forceFetch;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        List tags = (List) obj;
        if (tags.isEmpty()) {
            Object fetchResult = this.viewModel.fetchUserTags(this.forceFetch, completion);
            // COROUTINE_SUSPENDED is returned unchanged so the caller suspends; any completed
            // result is replaced by Unit.
            return fetchResult != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : fetchResult;
        }
        this.viewModel.getFetchTagsEvent().setValue(Boolean.FALSE);
        AppUtilKt.addAllToLiveData(this.viewModel.get_userTags(), tags);
        return kotlin.Unit.INSTANCE;
    }
}
