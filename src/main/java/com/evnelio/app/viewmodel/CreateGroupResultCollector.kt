/*
 * Handles each group-creation network result. It first clears the goal label flag and republishes
 * the result on the created event. Only a success that carries data then sends a "create new
 * group" analytics event. Code, name and weekly goal are always added to the properties. Live tag,
 * category, member type and academic focus are added only when they are non-null, because the map
 * holds non-null values.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.FullCommunityGroupResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class CreateGroupResultCollector(private val viewModel: FLPCreateGroupViewModel) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        val result = value
        viewModel.goalLabel.value = false
        viewModel.createdEvent.value = result
        if (result is NetworkResult.Success && result.data != null) {
            // The cast expects success data to be a FullCommunityGroupResult; any other type
            // throws ClassCastException here.
            val data = result.data as FullCommunityGroupResult
            val groupCode = data.groupCode
            val name = data.name
            // Integer arithmetic truncates the result, e.g. a goal of 90 gives 630 / 60 = 10.
            val weeklyHours = data.groupGoal * 7 / 60
            val category = data.groupType
            val memberType = data.targetUserType
            val academicFocus = data.academicKeywords
            val liveTag = data.roomTag
            val props = HashMap<String, Any>()
            props["group code"] = groupCode
            props["group name"] = name
            props["weekly goal length"] = weeklyHours
            liveTag?.let { props["group live tag"] = it }
            category?.let { props["category"] = it }
            memberType?.let { props["member type"] = it }
            academicFocus?.let { props["academic focus"] = it }
            Analytics.track("create new group", props)
        }
    }
}
