@file:JvmName("LiveDataDefaults")

package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnelio.app.model.source.remote.NetworkResult

/**
 * Publishes a data-less Success (code 200), the settled state after an action has been handled.
 * The value type of the LiveData is not checked.
 */
@Suppress("UNCHECKED_CAST")
fun MutableLiveData<*>.setSuccess() {
    (this as MutableLiveData<Any?>).value = NetworkResult.Success<Any?>()
}

/**
 * Publishes a new Loading result. The value type of the LiveData is not checked.
 */
@Suppress("UNCHECKED_CAST")
fun MutableLiveData<*>.setLoading() {
    (this as MutableLiveData<Any?>).value = NetworkResult.Loading<Any?>()
}
