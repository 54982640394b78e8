/*
 * Publishes each tag deletion result to _deleteTagResponse. On success it also deletes the tag
 * locally and routes that flow into TagDeleteCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class DeleteTagCollector(private val viewModel: TagBaseViewModel, private val tagId: String) : FlowCollector<NetworkResult<Void>> {
    override suspend fun emit(value: NetworkResult<Void>) {
        handleDeleteResult(value)
    }

    suspend fun handleDeleteResult(result: NetworkResult<Void>?) {
        // The result is posted before the success check, so observers see failures as well as
        // successes.
        viewModel._deleteTagResponse.setValue(result)
            if (result is NetworkResult.Success<*>) {
                viewModel.repository.deleteTagLocal(tagId).collect(TagDeleteCollector<Any?>(viewModel, tagId))
            }
    }
}
