/*
 * Backs the wellness hub audio screen. It downloads the hub sections in a restartable job, mirrors
 * the shared WellnessHubPlayback store into header text and visibility values, and marks which
 * list item is the current track. handlePlayRequest decides whether a tap starts a new track or
 * toggles the current one; it writes the store inside bulk edits and logs analytics events. The
 * init block copies the stored content id and URL before the first download starts.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.WellnessHubSection
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.WellnessHubPlayback
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FLPWellnessHubViewModel(
    val repository: EvnelioRepository
) : ViewModel() {

    val trackItems = MutableLiveData(ArrayList<ListItem?>())
    val visibleTracks = MutableLiveData<NetworkResult<ArrayList<WellnessHubSection>>>()
    /**
     * Same LiveData object as visibleTracks, under a second name.
     */
    val tracks = visibleTracks
    val titleText = MutableLiveData<String?>()
    val artistText = MutableLiveData<String?>()
    val subtitleText = MutableLiveData<String?>()
    val pauseVisibility = MutableLiveData<Int?>()
    val playVisibility = MutableLiveData<Int?>()
    val urlVisibility = MutableLiveData<Int?>()
    val loadingVisibility = MutableLiveData<Int?>()
    val playbackEvent = SingleLiveEvent<String>()

    /**
     * Copied from the playback store in init.
     */
    var contentID: String? = null
    var contentURL: String? = null
    var trackName: String? = null
    var playbackJob: Job? = null

    fun restartPlaybackJob() {
        // Cancelling first leaves at most one download job running.
        playbackJob?.cancel()
        playbackJob = viewModelScope.launch {
            WellnessHubDownloadCoroutine(this@FLPWellnessHubViewModel).downloadWellnessHub()
        }
    }

    fun updateVisibility() {
        val contentUrl = contentURL
        // A null or blank URL gives 8 and any other gives 0. The pause and play values are always
        // opposites, so exactly one of them is 0.
        val isBlank = contentUrl == null || contentUrl.isBlank()
        urlVisibility.value = if (isBlank) 8 else 0
        pauseVisibility.value = if (WellnessHubPlayback.isPlaying) 8 else 0
        playVisibility.value = if (WellnessHubPlayback.isPlaying) 0 else 8
    }

    fun updateTrackStates() {
        var updated = false
        val items = trackItems.value
        // A null list changes nothing, not even the visibility values. Otherwise top-level sound
        // items and items one level inside groups are each compared with the playing contentID.
        if (items != null) {
            for (item in items) {
                if (item is SoundContentItem) {
                    if (item.contentId == WellnessHubPlayback.contentID) {
                        titleText.value = item.soundName
                        artistText.value = item.ownerName
                        subtitleText.value = item.label
                        updateVisibility()
                        // score and playCount take opposite values from isPlaying: while playing,
                        // score is 8 and playCount 0. Every non-matching sound item is reset to
                        // score 0 and playCount 8.
                        item.score = if (WellnessHubPlayback.isPlaying) 8 else 0
                        item.playCount = if (WellnessHubPlayback.isPlaying) 0 else 8
                        updated = true
                    } else {
                        item.score = 0
                        item.playCount = 8
                    }
                    // Notify data binding of the changed visibility fields
                    item.notifyPropertyChanged(72)
                    item.notifyPropertyChanged(71)
                    // A sound item is never also checked as a group.
                    continue
                }
                if (item is ItemGroupItem) {
                    for (groupedItem in item.items) {
                        if (groupedItem is SoundContentItem2) {
                            if (groupedItem.contentId == WellnessHubPlayback.contentID) {
                                titleText.value = groupedItem.soundName
                                artistText.value = groupedItem.ownerName
                                subtitleText.value = groupedItem.label
                                updateVisibility()
                                groupedItem.position = if (WellnessHubPlayback.isPlaying) 0 else 8
                                updated = true
                            } else {
                                groupedItem.position = 8
                            }
                            groupedItem.notifyPropertyChanged(72)
                        }
                    }
                }
            }
            // With no matching item, the visibility values still refresh, because otherwise
            // updateVisibility only runs on a match.
            if (!updated) {
                updateVisibility()
            }
        }
    }

    companion object {
        @JvmStatic
        fun handlePlayRequest(
            viewModel: FLPWellnessHubViewModel,
            contentUrl: String?,
            contentName: String?,
            contentOwner: String?
        ): Boolean {
            // Returns true when the caller should load audio. A different URL always returns true.
            // The same URL returns true only if the store reports not playing after the toggle.
            var shouldLoad = false
            if (WellnessHubPlayback.contentURL != contentUrl) {
                shouldLoad = true
                val analytics = EmptyMapFactory.createEmptyMap(
                    Analytics
                )
                if (contentName != null) {
                    analytics["track name"] = contentName
                }
                if (contentOwner != null) {
                    analytics["track artist"] = contentOwner
                }
                Analytics.track("start track", analytics)

                // If an assignment throws, the edit is cancelled and the exception is rethrown, so
                // none of the three values is committed. contentURL is written after the commit,
                // outside the edit.
                WellnessHubPlayback.beginBulkEdit()
                try {
                    WellnessHubPlayback.contentName = contentName
                    WellnessHubPlayback.contentOwner = contentOwner
                    WellnessHubPlayback.playbackControl = true
                } catch (e: Exception) {
                    WellnessHubPlayback.cancelBulkEdit()
                    throw e
                }
                WellnessHubPlayback.blockingCommitBulkEdit()
                WellnessHubPlayback.contentURL = contentUrl ?: ""
            } else {
                WellnessHubPlayback.beginBulkEdit()
                try {
                    WellnessHubPlayback.playbackControl = !WellnessHubPlayback.playbackControl
                } catch (e: Exception) {
                    WellnessHubPlayback.cancelBulkEdit()
                    throw e
                }
                WellnessHubPlayback.blockingCommitBulkEdit()
                // Runs after the commit, so the event reflects the flipped playbackControl.
                trackPlaybackEvent()
                if (!WellnessHubPlayback.isPlaying) {
                    shouldLoad = true
                }
            }
            return shouldLoad
        }

        @JvmStatic
        fun trackPlaybackEvent() {
            // A false playbackControl logs "play track" and a true one logs "pause track". Both
            // attach the stored name and owner only when they are not null.
            if (!WellnessHubPlayback.playbackControl) {
                val contentName = WellnessHubPlayback.contentName
                val contentOwner = WellnessHubPlayback.contentOwner
                val analytics = EmptyMapFactory.createEmptyMap(
                    Analytics
                )
                if (contentName != null) {
                    analytics["track name"] = contentName
                }
                if (contentOwner != null) {
                    analytics["track artist"] = contentOwner
                }
                Analytics.track("play track", analytics)
            } else {
                val contentName = WellnessHubPlayback.contentName
                val contentOwner = WellnessHubPlayback.contentOwner
                val analytics = EmptyMapFactory.createEmptyMap(
                    Analytics
                )
                if (contentName != null) {
                    analytics["track name"] = contentName
                }
                if (contentOwner != null) {
                    analytics["track artist"] = contentOwner
                }
                Analytics.track("pause track", analytics)
            }
        }
    }

    init {
        contentID = WellnessHubPlayback.contentID
        contentURL = WellnessHubPlayback.contentURL
        // Same rule as updateVisibility: a null or blank URL gives 8, any other 0.
        urlVisibility.value = if (contentURL != null && !contentURL!!.isBlank()) 0 else 8
        // The section download starts as soon as the ViewModel is created.
        restartPlaybackJob()
    }
}
