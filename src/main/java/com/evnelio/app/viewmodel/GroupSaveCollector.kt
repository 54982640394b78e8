/*
 * Handles the save result by copying the view model's current form values into GroupEdit in one
 * bulk edit and committing it. Only after that does it clear goalLabel and publish the result to
 * errorEvent, whatever type the result is.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.GroupEdit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the entered group values in [GroupEdit] and publishes the result.
 */
internal class GroupSaveCollector(private val viewModel: FLPCreateGroupViewModel) : FlowCollector<NetworkResult<Void>> {
    override suspend fun emit(result: NetworkResult<Void>) {
        GroupEdit.beginBulkEdit()
        try {
            GroupEdit.name = viewModel.groupNameTextData.value
            GroupEdit.bio = viewModel.groupDescriptionTextData.value
            // The weekly total is divided by seven, so 25200 gives 3600.
            GroupEdit.goal = viewModel.weeklyGoalSeconds / 7
            GroupEdit.roomGoal = viewModel._selectedTime.value ?: 0
            GroupEdit.roomTag = viewModel._selectedTagName.value
            GroupEdit.roomStopwatch = viewModel._stopwatchTimer.value == true
        } catch (executionErrorSerializable: Exception) {
            // If any assignment throws, the bulk edit is cancelled and the exception rethrown, so
            // nothing is committed or published.
            GroupEdit.cancelBulkEdit()
            throw executionErrorSerializable
        }
        GroupEdit.blockingCommitBulkEdit()
        viewModel.goalLabel.value = false
        viewModel.errorEvent.value = result
    }
}
