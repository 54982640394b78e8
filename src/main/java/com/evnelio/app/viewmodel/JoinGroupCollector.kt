/*
 * Applies a join-group result to FLPGroupViewModel, and first forwards every result to
 * showLeaveSuccess. A success records analytics when data is present, marks groupDetails
 * successful, and sets isJoined, pendingVisibility and the share-sheet flag. It also records the
 * join in UserInfo. Any other result, loading included, clears the share-sheet flag and puts an
 * Error into groupDetails.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.JoinCommunityResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class JoinGroupCollector(private val viewModel: FLPGroupViewModel) :
    FlowCollector<NetworkResult<JoinCommunityResult?>> {
    override suspend fun emit(value: NetworkResult<JoinCommunityResult?>) {
        viewModel.showLeaveSuccess.value = value

        val success = value is NetworkResult.Success
        val liveData = viewModel.groupDetails
        val shareData = viewModel.showShareSheet

        // Defined locally so the analytics event is only sent on a success carrying data.
        fun trackJoinGroup(result: JoinCommunityResult) {
            val params = HashMap<String, Any>().apply {
                put("group code", result.code)
                put("group name", result.name)
                put("member count", result.memberCount)
                // dailyGoal is multiplied by 7, then integer-divided by 60; for example, 1800
                // gives 12600 / 60 = 210.
                put("weekly goal length", (result.dailyGoal * 7) / 60)

                // Optional fields are added only when non-null, so those keys are left out of the
                // event otherwise.
                result.type?.let { put("category", it) }
                result.userTarget?.let { put("member type", it) }
                result.academicKeywords?.let { put("academic focus", it) }
            }
            Analytics.track("join group", params)
        }

        if (success) {
            if (value.data != null) {
                trackJoinGroup(value.data!!)
            }

            liveData.setSuccess()
            viewModel.isJoined.value = true
            // Visibility becomes pending whenever the view model has a description tag.
            val willBeVisible = viewModel.groupDescriptionTag != null
            viewModel.pendingVisibility.value = willBeVisible
            shareData.value = true

            // The join is recorded only when the view model has a group id.
            viewModel.groupId?.let { UserInfo.joinedGroup(it) }
        } else {
            shareData.value = false
            // Uses the result's own message, or the fixed fallback when it has none.
            liveData.value = NetworkResult.Error<Nothing>(
                message = value.message ?: "Failed to join group"
            )
        }
    }
}
