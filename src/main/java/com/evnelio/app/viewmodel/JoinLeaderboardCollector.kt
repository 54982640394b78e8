/*
 * Turns each join-leaderboard result into view model state; analytics fire only when success
 * arrives and the view model already holds a group.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for joinLeaderboard(...) result.
 * - Success: updates the group details state, sets isAdmin,
 *   refreshes the title, signals navigation and tracks analytics.
 * - Otherwise: publishes an error with the result's message.
 */
class JoinLeaderboardCollector(private val viewModel: FLPGroupViewModel) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        if (value is NetworkResult.Success<*>) {
            viewModel.groupDetails.setSuccess()
            viewModel.isAdmin = true
            viewModel.updateTitleResource()
            viewModel.navigateToGroups.value = true
            val g = viewModel.group
            // With no group loaded, the success state still updates, but no analytics event is
            // sent.
            g?.let { group ->
                    val props = hashMapOf<String, Any>(
                    "group code" to group.groupCode,
                    "group name" to group.name,
                    "weekly goal length" to (group.groupGoal * 7) / 60
                )
                
                // Each optional property is added only when it is non-null, so missing fields are
                // left out of the event rather than sent as null.
                group.roomTag?.let { props["group live tag"] = it }
                group.groupType?.let { props["category"] = it }
                group.targetUserType?.let { props["member type"] = it }
                group.academicKeywords?.let { props["academic focus"] = it }
                Analytics.track("join leaderboard", props)
            }
        } else {
            // A null message falls back to a fixed text, and this error replaces whatever the
            // group details state held.
            viewModel.groupDetails.value = NetworkResult.Error<Nothing>(message = value.message ?: "Failed to join leaderboard")
        }
    }
}
