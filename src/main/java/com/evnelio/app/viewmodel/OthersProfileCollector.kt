/*
 * Copies another user's fetched profile into the profile view model's observable fields. Each
 * emitted network result goes to handleResult, which ignores anything but a Success with non-null
 * data. It then fills the text fields, the follow state, the avatar and country status, the
 * academic level, the areas of study and the daily progress figures.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.OtherUserProfile
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class OthersProfileCollector(
    private val viewModel: FLPProfileViewModel
) : FlowCollector<NetworkResult<OtherUserProfile>> {

    override suspend fun emit(value: NetworkResult<OtherUserProfile>) {
        handleResult(value)
    }

    suspend fun handleResult(result: NetworkResult<OtherUserProfile>) {
        // Non-success results and successes without data leave every field unchanged.
        if (result !is NetworkResult.Success) return
        val profileData = result.data ?: return

        viewModel.profileLink.value = profileData.name
        viewModel.profileImage.value = "@${profileData.profileUsername}"
        viewModel.nameValue.value = profileData.bio

        // Null follow flags count as false.
        viewModel.isExpanded.value = profileData.followingUser == true
        viewModel.followsYou.value = profileData.followsYou == true
        viewModel.pendingStatusText = profileData.followingID
        viewModel.pendingTag         = profileData.followerID
        viewModel.applyProfileStatus(profileData.avatarId, profileData.avatarColor)
        viewModel.applyShareStatus(profileData.countryCode)

        // Academic level
        val level = profileData.academicLevel
        viewModel.pendingSearch = level
        val studentLevel = AppUtils.parseStudentLevel(level)
        viewModel.statusMessage.value = AppUtils.getStudentLevelLabel(studentLevel)

        // Areas of study
        val areas = profileData.areasOfStudy ?: ArrayList()
        // A null list is treated as empty, so the add label is updated instead of collecting
        // studies.
        if (areas.isEmpty()) viewModel.updateAddLabel()
        else viewModel.collectStudies(areas)

        // Today & goal
        val today = profileData.progressToday ?: 0
        // The value is multiplied by 60 before formatting, so 30 becomes 1800; a negative value
        // shows - - instead.
        viewModel.toastMessage.value = if (today >= 0)
            AppUtils.formatDurationWithDefaults(today * 60, true, 2) else "- -"

        val goal = profileData.dailyGoal ?: 0
        viewModel.errorMessage.value = if (goal >= 0)
            "/" + AppUtils.formatDurationWithDefaults(goal * 60, true, 2) else "- -"

        // This is the percentage of the goal reached: today 30 and goal 60 give 0.5 * 100 = 50.
        viewModel.sessionCount.value = ((today.toFloat() / goal) * 100).toInt()

        val show = profileData.showDailyProgress == true
        viewModel.shareDailyProgress.value = show
        viewModel.showDailyProgress.value = profileData.showDailyProgress == true
    }
}
