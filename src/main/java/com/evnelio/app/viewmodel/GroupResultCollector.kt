/*
 * Applies a fetched group to FLPGroupViewModel. Every result is first stored in showJoinSuccess.
 * Only a success with data fills the screen: it logs an open-group analytics event, sets
 * ownership, membership, goal, link and level fields, and then calls updateTitleResource. Any
 * other result puts an error into groupTitle with the server message or a fallback text. The
 * collector keeps no state of its own.
 */
package com.evnelio.app.viewmodel

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import com.evnelio.app.model.FullCommunityGroupResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class GroupResultCollector(private val viewModel: FLPGroupViewModel): FlowCollector<NetworkResult<FullCommunityGroupResult>> {
    override suspend fun emit(value: NetworkResult<FullCommunityGroupResult>) {
        val vm = viewModel
        vm.showJoinSuccess.value = value
        val title = vm.groupTitle
        if (value is NetworkResult.Success && value.data != null) {
            vm.isJoinPending = true
            title.setSuccess()
            val groupCode = value.data.groupCode
            val groupName = value.data.name
            val groupMemberCount = value.data.memberCount
            // The weekly figure sent to analytics is groupGoal times seven divided by 60. For
            // example, 120 gives 840 / 60 = 14.
            val groupGoalWeekly = (value.data.groupGoal * 7) / 60
            val groupLiveTag = value.data.roomTag
            val groupType = value.data.groupType
            val groupTargetType = value.data.targetUserType
            val groupAcademicKeywords = value.data.academicKeywords
            // The four base keys are always sent, and the four optional keys below are added only
            // when their value is non-null.
            val groupParams = HashMap<String, Any>(mapOf(
                "group code" to groupCode,
                "group name" to groupName,
                "member count" to groupMemberCount,
                "weekly goal length" to groupGoalWeekly
            ))
            if (groupLiveTag != null) {
                groupParams["group live tag"] = groupLiveTag
            }
            if (groupType != null) {
                groupParams["category"] = groupType
            }
            if (groupTargetType != null) {
                groupParams["member type"] = groupTargetType
            }
            if (groupAcademicKeywords != null) {
                groupParams["academic focus"] = groupAcademicKeywords
            }
            Analytics.track("open group", groupParams)
            vm.group = value.data
            vm.confirmButtonVisibility.value = value.data.isOwner
            vm.isJoined.value = value.data.isMember
            vm.isAdmin = value.data.isInLeaderboard

            val group = value.data
            vm.dailyTargetHours = value.data.groupGoal
            vm.updateGoalText()
            vm.memberList.value = org.apache.commons.text.StringEscapeUtils.unescapeJava(group.name)
            vm.goalText.value = org.apache.commons.text.StringEscapeUtils.unescapeJava(group.description)
            vm.memberCountText.value = group.ownerName
            // Without a roomTag, the room goal falls back to 2400 and the stopwatch flag to false,
            // whatever the group holds.
            vm.roomGoal = group.roomTag?.let { group.roomGoal } ?: 2400
            vm.groupDescriptionTag = group.roomTag ?: "study"
            vm.roomIsStopwatch = group.roomTag?.let { group.roomIsStopwatch } ?: false
            vm.pendingCount = group.liveRoomCount
            // groupDescriptionTag cannot be null after the fallback above, so this visibility
            // follows isMember alone.
            vm.pendingVisibility.value = vm.groupDescriptionTag != null && group.isMember
            vm.descriptionVisibility.value = "${group.liveRoomCount} live now"
            val link = group.link
            // A blank link counts as absent: groupLink is cleared and the link button hidden.
            if (!link.isNullOrBlank()) {
                vm.groupLink = group.link
                // The whole link text is underlined, from index 0 to its length.
                val content = SpannableString(value.data.link).apply {
                    setSpan(UnderlineSpan(), 0, group.link!!.length, 0)
                }
                vm.showDeleteButton.value = content
                vm.showJoinButton.value = View.VISIBLE
            } else {
                vm.groupLink = null
                vm.showJoinButton.value = View.GONE
            }
            val targetUserType = value.data.targetUserType
            if (targetUserType != null) {
                // valueOf throws for a string that matches no AcademicLevel; the prompt is then hidden
                // instead of crashing.
                try {
                    vm.groupDescription.value = AppUtils.getStudentLevelLabel(AcademicLevel.valueOf(group.targetUserType!!))
                    vm.showLeaderboardPrompt.value = View.VISIBLE
                } catch (e: IllegalArgumentException) {
                    vm.showLeaderboardPrompt.value = View.GONE
                }
            } else {
                vm.showLeaderboardPrompt.value = View.GONE
            }
            // Runs only after every field above is set, and the snackbar is requested after it.
            vm.updateTitleResource()
            vm.showSnackbar.value = true
        } else {
            title.value =  NetworkResult.Error<Nothing>(message = value.message ?: "Group not available")
        }

    }

}
