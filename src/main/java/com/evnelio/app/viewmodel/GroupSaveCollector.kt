package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.GroupEdit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the entered group values in [GroupEdit] and publishes the result.
 */
internal class GroupSaveCollector(private val viewModel: FLPCreateGroupViewModel) : FlowCollector<NetworkResult<Group?>> {
    override suspend fun emit(result: NetworkResult<Group?>) {
        // The setters below are grouped into one edit: cancelled on any exception, committed only
        // after all succeed.
        GroupEdit.beginBulkEdit()
        try {
            GroupEdit.setName(viewModel.groupNameText.getValue())
            GroupEdit.setBio(viewModel.groupDescriptionText.getValue())
            // The stored goal is a seventh of the weekly goal, e.g. 25200 seconds a week gives
            // 3600.
            GroupEdit.setGoal(viewModel.weeklyGoalSeconds / 7)
            // A missing room goal is stored as 0.
            GroupEdit.setRoomGoal(viewModel._selectedTime.getValue() ?: 0)
            GroupEdit.setRoomTag(viewModel._selectedTagName.getValue())
            // A null stopwatch value is stored as false.
            GroupEdit.setRoomStopwatch(viewModel._stopwatchTimer.getValue() == true)
        } catch (executionErrorSerializable: Exception) {
            GroupEdit.cancelBulkEdit()
            throw executionErrorSerializable
        }
        // The label and result are published only after the commit returns, whatever the result's
        // status.
        GroupEdit.blockingCommitBulkEdit()
        viewModel.goalLabel.setValue(false)
        viewModel.errorEvent.setValue(result)
    }
}
