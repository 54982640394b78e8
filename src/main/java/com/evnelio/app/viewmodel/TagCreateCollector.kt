/*
 * Handles each result of a tag-creation request. A successful result with data is converted to a
 * local tag, the insert flow is collected to completion, and only then is the view model told that
 * the tag was created and changed. Every result, success or not, is finally posted to
 * _createTagResponse.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ActivityTagResult
import com.evnelio.app.model.DataConverter
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class TagCreateCollector(val viewModel: TagBaseViewModel) : FlowCollector<NetworkResult<ActivityTagResult>> {
    override suspend fun emit(value: NetworkResult<ActivityTagResult>) {
        // Failures and successes with null data skip local storage and both notifications.
        if (value is NetworkResult.Success && value.data != null) {
            val local = DataConverter.remoteTagToLocal(value.data as ActivityTagResult)
            val repo = viewModel.repository
            val flow = repo.insertTag(local)
            // Store the created tag locally before reporting the response
            flow.collect()
            viewModel.tagCreated(local)
            val rt = value.data as ActivityTagResult
            viewModel.tagChanged(rt.identifier, rt.tag, rt.colorID)
        }
        viewModel._createTagResponse.setValue(value)
    }
}
