/*
 * Fills the profile view model's observable fields from a downloaded profile and from today's goal
 * figures in UserInfo. Each emitted result goes through handleProfileResult, which ignores
 * anything but a Success carrying data, so loading and error results leave the fields untouched.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.UserProfile
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the profile results of downloadMyProfile() and populates the profile
 * UI fields, along with today's goal progress read from [UserInfo].
 */
class ProfileDownloadCollector(private val viewModel: FLPProfileViewModel) : FlowCollector<NetworkResult<*>> {

    override suspend fun emit(value: NetworkResult<*>) {
        handleProfileResult(value)
    }

    private suspend fun handleProfileResult(result: NetworkResult<*>) {
        if (result !is NetworkResult.Success || result.data == null) return

        val profile = result.data as UserProfile

        viewModel.profileLink.value = profile.name
        viewModel.profileImage.value = "@${profile.profileUsername}"
        viewModel.nameValue.value = profile.bio

        viewModel.applyProfileStatus(profile.avatarId, profile.avatarColor)
        viewModel.applyShareStatus(profile.countryCode)

        // The raw academic level string is kept before it is parsed into a level and a label.
        viewModel.pendingSearch = profile.academicLevel
        val level = AppUtils.parseStudentLevel(profile.academicLevel)
        viewModel.statusMessage.value = AppUtils.getStudentLevelLabel(level)

        // A null study list counts as empty and takes the add-label path.
        val studies = if (profile.areasOfStudy != null) profile.areasOfStudy!! else ArrayList()
        if (studies.isEmpty()) {
            viewModel.updateAddLabel()
        } else {
            viewModel.collectStudies(studies)
        }

        val dailyMain = UserInfo.goalProgressToday
        // Negative values show a dash placeholder; other values are multiplied by 60 before
        // formatting, so 30 becomes 1800.
        viewModel.toastMessage.value = if (dailyMain >= 0)
            AppUtils.formatDurationWithDefaults(dailyMain * 60, true, 2)
        else "\u002d \u002d"

        val goal = UserInfo.goalTime
        viewModel.errorMessage.value = if (goal >= 0)
            "/" + AppUtils.formatDurationWithDefaults(goal * 60, true, 2)
        else "\u002d \u002d"

        // Percentage of the goal reached, for example 30 of 60 gives 50.
        viewModel.sessionCount.value = (dailyMain.toFloat() / goal * 100).toInt()
        viewModel.shareDailyProgress.value = profile.showDailyProgress
        viewModel.showDailyProgress.value = true
    }
}
