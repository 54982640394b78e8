/*
 * Handles each result of a group-deletion request, which is always published to showDeleteSuccess
 * first. On success it marks group details successful, records leaving the group in UserInfo,
 * sends a delete-group analytics event built from the cached group, and sets showEditGroup to
 * true. On any other result it puts an error into group details instead.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteGroupCollector(private val viewModel: FLPGroupViewModel) :
    FlowCollector<NetworkResult<Void>> {
    override suspend fun emit(value: NetworkResult<Void>) {
        val result = value
        viewModel.showDeleteSuccess.value = result
        val loadingState = viewModel.groupDetails
        if (result is NetworkResult.Success) {
            loadingState.setSuccess()
            val groupId = viewModel.groupId
            if (groupId != null) {
                UserInfo.leftGroup(groupId)
            }
            // With no cached group the analytics event is skipped, but showEditGroup is still set
            // below.
            val g = viewModel.group
            if (g != null) {
                val groupCode = g.groupCode
                val groupName = viewModel.group!!.name
                val memberCount = viewModel.group!!.memberCount
                // groupGoal is multiplied by 7 and then divided by 60; for example, 90 becomes 630
                // and then 10, with the remainder dropped when groupGoal is an integer.
                val weeklyGoalLength = viewModel.group!!.groupGoal * 7 / 60
                val groupType = viewModel.group!!.groupType
                val targetUserType = viewModel.group!!.targetUserType
                val academicKeywords = viewModel.group!!.academicKeywords
                val roomTag = viewModel.group!!.roomTag
                val properties = HashMap<String, Any>()
                properties["group code"] = groupCode
                properties["group name"] = groupName
                properties["member count"] = memberCount
                properties["weekly goal length"] = weeklyGoalLength
                // Optional attributes are added only when non-null, so the event leaves out those
                // keys rather than sending null values.
                if (roomTag != null) {
                    properties["group live tag"] = roomTag
                }
                if (groupType != null) {
                    properties["category"] = groupType
                }
                if (targetUserType != null) {
                    properties["member type"] = targetUserType
                }
                if (academicKeywords != null) {
                    properties["academic focus"] = academicKeywords
                }
                properties["source"] = "admin settings"
                Analytics.track("delete group", properties)
            }
            viewModel.showEditGroup.value = true
        } else {
            // The fixed text is used only when the failed result carries no message of its own.
            loadingState.value = NetworkResult.Error<Nothing>(message = result.message ?: "Failed to delete group")
        }
    }
}
