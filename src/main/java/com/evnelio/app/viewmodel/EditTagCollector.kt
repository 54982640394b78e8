/*
 * Handles the result of an edit-tag network call. On success it records analytics, runs the tag
 * update flow, then publishes the result; any other result is published at once.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

/**
 * On success, tracks analytics and updates the tag, then passes the result to the VM.
 */
internal class EditTagCollector(
    private val vm: TagBaseViewModel,
    private val userId: String,
    private val tagId: String,
    private val tagName: String
) : FlowCollector<NetworkResult<Void>> {
    override suspend fun emit(value: NetworkResult<Void>) {
        if (value is NetworkResult.Success) {
            Analytics.track("edit task tag", null)

            // collect suspends until the update flow completes, so the response is published only
            // after TagLookupCollector has handled every emission.
            vm.repository.updateTag(tagName, userId, tagId).collect(
                TagLookupCollector(vm, tagName)
            )

            vm._editTagResponse.value = value
        } else {
            vm._editTagResponse.value = value
        }
    }
}
