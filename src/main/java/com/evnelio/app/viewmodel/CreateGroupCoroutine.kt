package com.evnelio.app.viewmodel

import com.evnelio.app.model.CreateGroupParams

/**
 * Coroutine body of FLPCreateGroupViewModel.submitGroup for a new group.
 * Creates the group and collects the repository result.
 */
internal class CreateGroupCoroutine(private val viewModel: FLPCreateGroupViewModel) {
    suspend fun createNewGroup() {
        // The goal label is set to true before the request is made.
        viewModel.goalLabel.setValue(true)
        // The parameters are read from the view model's current values when this runs.
        val params: CreateGroupParams = viewModel.buildParams()
        val result = viewModel.repository.createGroup(params)
        result.collect(CreateGroupResultCollector(viewModel))
    }
}
