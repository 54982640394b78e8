package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

/**
 * Any non-success result flips notificationsEnabled back; a success leaves it alone.
 */
final class ProfileLoadingToggleCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPProfileViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        if (!(result instanceof NetworkResult.Success)) {
            // Revert the toggle when the request failed
            androidx.lifecycle.MutableLiveData notificationsEnabled = this.viewModel.notificationsEnabled;
            Boolean enabled = (Boolean)notificationsEnabled.getValue();
            // A null value counts as false, so null becomes true.
            notificationsEnabled.setValue(!(enabled == null ? Boolean.FALSE : enabled));
        }

        return kotlin.Unit.INSTANCE;
    }

    public ProfileLoadingToggleCollector(FLPProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
