/*
 * Stores freshly fetched tags locally: on success the local tag table is cleared and refilled
 * through TagInsertCollector, and the response is published only after that collect returns, so
 * observers get it after the local replacement step.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AllTagsResult
import com.evnelio.app.model.DataConverter
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class FetchTagsCollector(
    private val viewModel: TagBaseViewModel,
    private val isRefresh: Boolean
) : FlowCollector<NetworkResult<AllTagsResult>> {

    override suspend fun emit(value: NetworkResult<AllTagsResult>) {
        when (value) {
            is NetworkResult.Error -> {
                viewModel.fetchTagsError.value = true
                viewModel._response.value = value
            }

            else -> {
                // A result without data is published as is, and local tags are left untouched.
                val remoteTags = value.data ?: run {
                    viewModel._response.value = value
                    return
                }

                val localTags = DataConverter.remoteTagsToLocal(remoteTags.tags)

                viewModel.repository.deleteAllTagsLocal().collect(
                    TagInsertCollector(viewModel, localTags, isRefresh)
                )

                viewModel._response.value = value
            }
        }
    }
}
