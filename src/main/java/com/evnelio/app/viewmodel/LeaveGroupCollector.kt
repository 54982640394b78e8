/*
 * Handles each leave-group network result, always publishing it first on the delete-success event.
 * On success it tracks a "leave group" analytics event, marks group details successful and clears
 * the joined and pending flags. It then requests back navigation and reports the group ID to
 * UserInfo. Any other result sets navigate-back to false and stores an error in group details,
 * with a default message when the result has none.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class LeaveGroupCollector(private val viewModel: FLPGroupViewModel) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        val result = value
        viewModel.showDeleteSuccess.value = result
        val groupDetails = viewModel.groupDetails
        val navigateBack = viewModel.navigateBack
        if (result is NetworkResult.Success) {
            // A null group only skips the analytics event; the remaining success steps still run.
            viewModel.group?.let { group ->
                val groupCode = group.groupCode
                val name = group.name
                val memberCount = group.memberCount
                // Integer arithmetic, e.g. a goal of 120 gives 840 / 60 = 14.
                val weeklyHours = group.groupGoal * 7 / 60
                val category = group.groupType
                val memberType = group.targetUserType
                val academicFocus = group.academicKeywords
                val props = HashMap<String, Any>()
                props["group code"] = groupCode
                props["group name"] = name
                props["member count"] = memberCount
                props["weekly goal length"] = weeklyHours
                category?.let { props["category"] = it }
                memberType?.let { props["member type"] = it }
                academicFocus?.let { props["academic focus"] = it }
                Analytics.track("leave group", props)
            }
            groupDetails.setSuccess()
            viewModel.isJoined.value = false
            viewModel.pendingVisibility.value = false
            navigateBack.value = true
            // UserInfo is told about the group only when a group ID is set.
            viewModel.groupId?.let { groupId ->
                UserInfo.leftGroup(groupId)
            }
        } else {
            navigateBack.value = false
            val message = result.message
            val errorMessage = message ?: "Failed to leave group"
            groupDetails.value = NetworkResult.Error<Nothing>(message = errorMessage)
        }
    }
}
