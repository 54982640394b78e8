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
import com.evnelio.app.util.ProfileColor
import com.evnelio.app.util.Avatar.Companion.findCurrentUserAvatar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FLPProfileViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: EvnelioRepository
) : ViewModel() {

    // ── Edit state ────────────────────────────────────────────────────────────
    private var pendingName:       String? = null
    @JvmField var pendingStatusText: String? = null
    var pendingTag:        String? = null

    // ── Profile data ──────────────────────────────────────────────────────────
    private var statusJob:  Job? = null
    private var alertJob:   Job? = null
    private var nameJob:    Job? = null

    private var mSource = "N/A"
    /** Studies last passed to [collectStudies]. */
    val studies = ArrayList<Pair<String, String>>()
    private var mUsername:    String? = null
    private var mProfileId:   String? = null
    private var mPhoneNumber: String? = null
    private var mShareCode:   String? = null

    // ── Observable state ──────────────────────────────────────────────────────
    val isMyProfile       = MutableLiveData<Boolean?>()
    val inSettings        = MutableLiveData<Boolean>()
    val openSettings      = MutableLiveData<Boolean>()
    val isActive          = MutableLiveData<Boolean>()
    val onBreak           = MutableLiveData<Boolean>()
    val isExpanded        = MutableLiveData<Boolean>()
    val toFollow          = MutableLiveData<Boolean>()

    val avatarImage      = MutableLiveData<Int>()
    val iconText         = MutableLiveData<Int>()
    val commitmentText   = MutableLiveData<String?>()
    val statusColor      = MutableLiveData(R.color.whiteSmoke)
    val unknownColor     = MutableLiveData(R.color.darkGray)
    val statusText       = MutableLiveData<String?>()
    val ctText           = MutableLiveData<String?>()
    val uriText          = MutableLiveData<String?>()
    val name             = MutableLiveData<String?>()
    val currentSessionText = MutableLiveData<String?>()
    val addText          = MutableLiveData<String?>()
    val studies2         = MutableLiveData<ArrayList<Pair<String, String>>>(ArrayList())
    val studying         = MutableLiveData<String?>()
    val profileStatus    = MutableLiveData<Boolean>()
    val isFollowing      = MutableLiveData<Boolean>()
    val followAlerts     = MutableLiveData<Boolean>()
    val isLoading        = MutableLiveData<Boolean>()

    val toast              = SingleLiveEvent<String>()

    init {

        val status = savedStateHandle.get<Boolean>("intent_key_profile_status")
        // Missing status or break flags count as false.
        isActive.value = status ?: false

        val break_ = savedStateHandle.get<Boolean>("intent_key_profile_on_break")
        onBreak.value = break_ ?: false

        savedStateHandle.get<String>("intent_key_profile_username")?.let { mUsername = it }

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
            viewModelScope.launch { DownloadOthersProfileCoroutine(this@FLPProfileViewModel) }
        }
    }

    fun refreshProfile() {
        viewModelScope.launch { ProcessEditsContinuation(this@FLPProfileViewModel) }
    }

    fun removeStudy(studyId: String) {
        // The same study is removed from the backing list and, in place, from the list inside
        // studies2. Removing from the list inside studies2 does not notify observers; they get a
        // new value only when the list ends up null or empty.
        studies.removeAll { it.second == studyId }
        studies2.value?.removeAll { it.second == studyId }
        val list = studies2.value
        if (list == null || list.isEmpty()) studies2.value = ArrayList()
        // The label is refreshed from the local removal before the repository job runs, so it
        // never waits on the network.
        updateAddLabel()
        viewModelScope.launch { RemoveAreaOfStudyJob(this@FLPProfileViewModel) }
    }

    fun reloadFollowers() {
        // The follow prompt is cleared before the follower job runs.
        toFollow.value = false
        viewModelScope.launch { RemoveFollowerLambda(this@FLPProfileViewModel) }
    }

    fun toggleExpanded() {
        // A null state counts as collapsed, so the first toggle expands.
        isExpanded.value = !(isExpanded.value ?: false)
    }

    fun saveName() {
        // A null pendingName sets the name to null, and the pending edit is consumed either way.
        name.value = pendingName?.trim()
        pendingName = null
        // Any earlier name save still running is cancelled, so only the latest name reaches the
        // repository.
        nameJob?.cancel()
        nameJob = viewModelScope.launch { UpdateNameJob(this@FLPProfileViewModel) }
    }

    fun saveStatus() {
        toggleExpanded()
        statusJob?.cancel()
        statusJob = viewModelScope.launch { ToggleFollowContinuation(this@FLPProfileViewModel) }
    }

    fun toggleFollowAlerts() {
        // The switch flips locally before the request, and a newer toggle cancels the older one.
        followAlerts.value = !(followAlerts.value ?: false)
        alertJob?.cancel()
        alertJob = viewModelScope.launch { ToggleShareDailyProgressCoroutine(this@FLPProfileViewModel) }
    }

    fun updateAddLabel() {
        // Order matters: any shared study shows "Add" even in settings; the settings prompt
        // applies only to an empty list.
        addText.value = when {
            !studies2.value.isNullOrEmpty() -> "Add"
            inSettings.value == true        -> "Add currently studying"
            else                            -> "Not shared"
        }
    }

    companion object {

        /** Stores the given studies, then collects all studies from the repository. */
        @JvmStatic
        suspend fun collectStudies(model: FLPProfileViewModel, studiesSnapshot: ArrayList<Pair<String, String>>) {
            // The snapshot replaces the stored studies before collection starts, so the collector
            // sees the same list.
            model.studies.clear(); model.studies.addAll(studiesSnapshot)
            model.repository.getAllStudies().collect(StudiesCollector(model, studiesSnapshot))
        }

        /** Applies the avatar and its color to the ViewModel. Must be called from Main thread. */
        @JvmStatic
        fun applyProfileStatus(model: FLPProfileViewModel, uid: String, color: String?) {

            model.mProfileId          = uid

            val avatar = findCurrentUserAvatar(uid)
            // An explicit color wins over the avatar's own color. Names compare
            // case-insensitively, and no match falls back to ProfileColor.DEFAULT.
            val statusCountry    = ProfileColor.values()
                .find { it.colorName.lowercase() == (color ?: avatar.color).lowercase() }
                ?: ProfileColor.DEFAULT

            model.avatarImage.value            = avatar.avatarRes
            model.iconText.value               = avatar.ringRes
            model.commitmentText.value         = statusCountry.colorName
            model.statusColor.value            = statusCountry.primaryColor
            model.unknownColor.value           = statusCountry.secondaryColor
        }

        /** Applies share-code label to the ViewModel. Must be called from Main thread. */
        @JvmStatic
        fun applyShareStatus(model: FLPProfileViewModel, statusBackend: String?) {
            when {
                // A null status leaves mShareCode unchanged, while "none" is stored; both show
                // "Not shared".
                statusBackend == null || statusBackend == "none" -> {
                    if (statusBackend != null) model.mShareCode = statusBackend
                    model.uriText.value = "Not shared"
                }
                else -> {
                    model.mShareCode = statusBackend
                    // Codes match case-insensitively, so "ca" finds "CA". An unknown code still
                    // sets mShareCode but shows "N/A".
                    val country = Country.all()
                        .find { it.code.lowercase() == statusBackend.lowercase() }
                    model.uriText.value = country?.let { "${it.flag} ${it.name}" } ?: "N/A"
                }
            }
        }
    }
}
