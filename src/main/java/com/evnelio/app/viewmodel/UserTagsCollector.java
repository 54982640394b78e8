/*
 * Passes each emitted List to AppUtilKt.addAllToLiveData together with the TagBaseViewModel's
 * get_userTags LiveData, once per emission and without checking the element type.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.util.AppUtilKt;

import java.util.List;

import kotlin.coroutines.Continuation;

final class UserTagsCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final TagBaseViewModel viewModel;

    public UserTagsCollector(TagBaseViewModel tagBaseViewModel) {
        this.viewModel = tagBaseViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        List list = (List) o;
        AppUtilKt.addAllToLiveData(this.viewModel.get_userTags(), list);
        return kotlin.Unit.INSTANCE;
    }
}
