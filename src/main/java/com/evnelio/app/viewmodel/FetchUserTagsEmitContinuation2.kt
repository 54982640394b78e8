package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/** Continuation for the emit of the result collector in TagBaseViewModel.fetchUserTags.
 *  Resumes that emit with a null value.
 */
class FetchUserTagsEmitContinuation2 (
    private val outerCollector: FlowCollector<Any?>,
    ) {
    private var label = 0
    private var model: Any? = null
    private var viewModel: TagBaseViewModel? = null
    private var value: Any? = null
    private var tags: ArrayList<*>? = null
    private var isRefresh = false
    private var networkResult: NetworkResult<*>? = null

    /**
     * Emits null rather than a result, so collectors of outerCollector must accept a null value.
     */
    suspend fun emit() {
        outerCollector.emit(null)
    }
}
