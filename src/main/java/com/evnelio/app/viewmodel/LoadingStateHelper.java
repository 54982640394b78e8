/*
 * Stores a new NetworkResult.Loading in the given MutableLiveData. The raw parameter type lets it
 * accept LiveData of any result type.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

public final class LoadingStateHelper {

    @SuppressWarnings("unchecked")
    public static void setLoading(androidx.lifecycle.MutableLiveData liveData) {
        NetworkResult.Loading<?> loading = new NetworkResult.Loading<>();
        liveData.setValue(loading);
    }
}
