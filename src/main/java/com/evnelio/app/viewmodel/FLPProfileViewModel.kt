package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.R
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.Country
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.Avatar.Companion.findCurrentUserAvatar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FLPProfileViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: EvnelioRepository
) : ViewModel() {

    // ── Edit state ────────────────────────────────────────────────────────────
    /** Bio text being typed, saved by [saveName]. */
    @JvmField var bio:             String? = null
    @JvmField var pendingStatusText: String? = null
    @JvmField var pendingTag:        String? = null

    // ── Profile data ──────────────────────────────────────────────────────────
    private var statusJob:  Job? = null
    private var alertJob:   Job? = null
    private var nameJob:    Job? = null

    private var mSource = "N/A"
    /** Ids of the studies last passed to [collectStudies]; uploaded as areasOfStudy. */
    val studies = ArrayList<String>()
    /** Username of the profile shown; null for the user's own profile. */
    var username:    String? = null
    var profileId:   String? = null
    private var mPhoneNumber: String? = null
    var shareCode:   String? = null
    /** Academic level as stored on the server, e.g. "university". */
    var pendingSearch: String? = null

    // ── Observable state ──────────────────────────────────────────────────────
    // The binding reads these fields directly, hence @JvmField.
    @JvmField val isMyProfile       = MutableLiveData<Boolean?>()
    @JvmField val inSettings        = MutableLiveData<Boolean>()
    @JvmField val openSettings      = MutableLiveData<Boolean>()
    val isActive          = MutableLiveData<Boolean>()
    val onBreak           = MutableLiveData<Boolean>()
    /** True while this user follows the profile shown. */
    @JvmField val isExpanded        = MutableLiveData<Boolean>()
    val toFollow          = MutableLiveData<Boolean>()

    @JvmField val avatarImage      = MutableLiveData<Int>()
    @JvmField val iconText         = MutableLiveData<Int>()
    /** Avatar color as a hex string. */
    @JvmField val statusLabel      = MutableLiveData<String?>()
    @JvmField val statusColor      = MutableLiveData(R.color.whiteSmoke)
    @JvmField val unknownColor     = MutableLiveData(R.color.darkGray)
    val statusText       = MutableLiveData<String?>()
    val ctText           = MutableLiveData<String?>()
    /** Country shown as "flag name". */
    @JvmField val uriText          = MutableLiveData<String?>()
    /** Saved bio. */
    @JvmField val nameValue        = MutableLiveData<String?>()
    val currentSessionText = MutableLiveData<String?>()
    @JvmField val addText          = MutableLiveData<String?>()
    /** Studies shown, as name to id pairs. */
    @JvmField val studyList        = MutableLiveData<ArrayList<Pair<String, String>>>(ArrayList())
    val studying         = MutableLiveData<String?>()
    @JvmField val profileStatus    = MutableLiveData<Boolean>()
    /** True while the own profile's studies are being edited. */
    @JvmField val isFollowing      = MutableLiveData<Boolean>()
    val followAlerts     = MutableLiveData<Boolean>()
    val isLoading        = MutableLiveData<Boolean>()

    // Display name, "@username", academic level label, today's focus time, "/goal" and progress
    // in percent of the goal.
    @JvmField val profileLink      = MutableLiveData<String?>()
    @JvmField val profileImage     = MutableLiveData<String?>()
    @JvmField val statusMessage    = MutableLiveData<String?>()
    @JvmField val toastMessage     = MutableLiveData<String?>()
    @JvmField val errorMessage     = MutableLiveData<String?>()
    @JvmField val sessionCount     = MutableLiveData<Int>()
    /** Whether daily progress is shared. */
    @JvmField val shareDailyProgress = MutableLiveData<Boolean>()
    /** Whether the daily progress section shows. */
    @JvmField val showDailyProgress = MutableLiveData<Boolean>()
    /** True while the profile shown follows this user. */
    @JvmField val followsYou       = MutableLiveData<Boolean>()

    val toast              = SingleLiveEvent<String>()

    init {

        val status = savedStateHandle.get<Boolean>("intent_key_profile_status")
        // Missing status or break flags count as false.
        isActive.value = status ?: false

        val break_ = savedStateHandle.get<Boolean>("intent_key_profile_on_break")
        onBreak.value = break_ ?: false

        savedStateHandle.get<String>("intent_key_profile_username")?.let { username = it }

        val myProfile = savedStateHandle.get<Boolean>("intent_key_my_profile")
        isMyProfile.value = myProfile ?: true

        val showFollowView = savedStateHandle.get<Boolean>("intent_key_profile_follow_changes")

        savedStateHandle.get<String>("intent_key_profile_source")?.let { mSource = it }

        // isMyProfile defaults to true when the caller passes no flag, so a bare launch shows the
        // user's own profile and starts its download.
        if (isMyProfile.value == true) {
            val bundle = hashMapOf<String, Any>()
            bundle["source"]     = mSource
            bundle["my profile"] = true
            Analytics.track("view profile", bundle)

            viewModelScope.launch { downloadMyProfileJob() }

            val showSettings = savedStateHandle.get<Boolean>("intent_key_profile_settings")
            // Without a settings flag, settings neither show nor open.
            if (showSettings != null) {
                inSettings.value   = showSettings
                openSettings.value = showSettings
            } else {
                inSettings.value   = false
                openSettings.value = false
            }
        } else {
            val bundle = hashMapOf<String, Any>()
            bundle["source"]     = mSource
            bundle["my profile"] = false
            Analytics.track("view profile", bundle)

            // Another user's profile never shows settings; openSettings is left unset.
            inSettings.value = false
            viewModelScope.launch { DownloadOthersProfileCoroutine(this@FLPProfileViewModel).run() }
        }
    }

    fun refreshProfile() {
        viewModelScope.launch { downloadMyProfileJob() }
    }

    fun removeStudy(studyId: String) {
        // The same study is removed from the backing list and, in place, from the list inside
        // studyList. Removing from the list inside studyList does not notify observers; they get a
        // new value only when the list ends up null or empty.
        studies.remove(studyId)
        studyList.value?.removeAll { it.second == studyId }
        val list = studyList.value
        if (list == null || list.isEmpty()) studyList.value = ArrayList()
        // The label is refreshed from the local removal before the repository job runs, so it
        // never waits on the network.
        updateAddLabel()
        viewModelScope.launch { removeAreaOfStudyJob() }
    }

    fun reloadFollowers() {
        // The "follows you" state is cleared before the follower job runs; a failure sets it back.
        followsYou.value = false
        viewModelScope.launch { removeFollower() }
    }

    fun toggleExpanded() {
        // A null state counts as collapsed, so the first toggle expands.
        isExpanded.value = !(isExpanded.value ?: false)
    }

    fun saveName() {
        // A null bio edit sets the bio to null, and the pending edit is consumed either way.
        nameValue.value = bio?.trim()
        bio = null
        // Any earlier name save still running is cancelled, so only the latest name reaches the
        // repository.
        nameJob?.cancel()
        nameJob = viewModelScope.launch { SaveBioEditsCoroutine(this@FLPProfileViewModel).run() }
    }

    fun saveStatus() {
        toggleExpanded()
        statusJob?.cancel()
        statusJob = viewModelScope.launch { ToggleFollowContinuation(this@FLPProfileViewModel)() }
    }

    fun toggleShareDailyProgress() {
        // The switch flips locally before the request, and a newer toggle cancels the older one.
        shareDailyProgress.value = !(shareDailyProgress.value ?: false)
        alertJob?.cancel()
        alertJob = viewModelScope.launch { ToggleShareDailyProgressCoroutine(this@FLPProfileViewModel).run() }
    }

    fun updateAddLabel() {
        // Order matters: any shared study shows "Add" even in settings; the settings prompt
        // applies only to an empty list.
        addText.value = when {
            !studyList.value.isNullOrEmpty() -> "Add"
            inSettings.value == true        -> "Add currently studying"
            else                            -> "Not shared"
        }
    }

    /** Profile action button: saves the bio being edited. */
    fun onProfileAction() = saveName()

    /** Stores the given study ids, then collects their names from the local studies table. */
    suspend fun collectStudies(studyIds: ArrayList<String>) {
        // The ids replace the stored studies before collection starts, so the collector sees
        // the same list.
        studies.clear(); studies.addAll(studyIds)
        repository.getAllStudies().collect(AreasOfStudyCollector(this, studyIds))
    }

    /** Applies the avatar and its color. Must be called from the main thread. */
    fun applyProfileStatus(uid: String?, color: String?) {

        profileId          = uid

        val avatar = findCurrentUserAvatar(uid)
        // An explicit color wins over the avatar's own color. Hex values compare
        // case-insensitively; an unknown color keeps the default status color.
        val hex = color ?: avatar.color
        val colorIndex = Avatar.colorHexes.indexOfFirst { it.equals(hex, ignoreCase = true) }

        avatarImage.value            = avatar.avatarRes
        iconText.value               = avatar.ringRes
        statusLabel.value            = hex
        if (colorIndex >= 0) statusColor.value = Avatar.colorResIds[colorIndex]
    }

    /** Applies the country label. Must be called from the main thread. */
    fun applyShareStatus(statusBackend: String?) {
        when {
            // A null status leaves shareCode unchanged, while "none" is stored; both show
            // "Not shared".
            statusBackend == null || statusBackend == "none" -> {
                if (statusBackend != null) shareCode = statusBackend
                uriText.value = "Not shared"
            }
            else -> {
                shareCode = statusBackend
                // Codes match case-insensitively, so "ca" finds "CA". An unknown code still
                // sets shareCode but shows "N/A".
                val country = Country.getCountries()
                    .find { it.code.lowercase() == statusBackend.lowercase() }
                uriText.value = country?.let { "${it.flag} ${it.name}" } ?: "N/A"
            }
        }
    }
}
