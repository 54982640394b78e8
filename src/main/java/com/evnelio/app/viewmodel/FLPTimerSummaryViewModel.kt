/*
 * Drives the screen shown after a timer session ends. publishTimerSummary finalizes the shared
 * CurrentTimer store, copies its fields into LiveData for binding and launches the post-timer
 * work, while restartTicker reloads the session details and the tag color. The companion saves a
 * finished session as a SessionRecord and then each pause as a PauseRecord linked to it by a fresh
 * id, setting isSaved once all the pauses are stored. The tag dialog callbacks record the chosen
 * theme and launch a tag-change coroutine. In onCleared, the flags isActive, isSaved and
 * restartRequested decide whether only the ticker stops or the live session is also deleted and
 * CurrentTimer reset.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.RecordUploadParams
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagActions
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import com.evnelio.app.view.ui.dialogs.TagEditListener
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.UUID
import kotlin.math.min
import sessionmodel.PauseRecord
import sessionmodel.SessionRecord
import tagmodel.Tag

class FLPTimerSummaryViewModel(
    val repository: EvnelioRepository
) : ViewModel(), TagEditListener, TagActions, TagDialogListener {

    /**
     * Handle of the job started by restartTicker. It is replaced on each restart and cancelled by
     * onCleared when isActive is true.
     */
    var timerJob: Job? = null
    /**
     * Set by addSessionToDB only after every pause insert has been collected. If it is still false
     * when the ViewModel is cleared, and the summary is neither active nor restarting, the live
     * session is discarded.
     */
    var isSaved = false
    /**
     * When true, onCleared only cancels timerJob and leaves CurrentTimer and the live session
     * untouched.
     */
    var isActive = false
    var isUploading = false
    var pendingName: String? = null
    /**
     * Theme passed to the most recent createTag or tagChanged call, stored before the tag-change
     * coroutine is launched.
     */
    var tagTheme: String? = null
    /**
     * Keeps onCleared from deleting the live session and resetting CurrentTimer even when the
     * session was never saved.
     */
    var restartRequested = false

    /**
     * The tag picker opens on the session's current tag.
     */
    val selectedTag: String?
        get() = tagName.value

    /**
     * Back leaves an existing summary directly; a just-finished session first goes through the
     * daily premium check.
     */
    val canGoBack: Boolean
        get() = isActive

    val timerState = MutableLiveData<NetworkResult<String>>()
    val timerStatus = MutableLiveData<NetworkResult<*>?>()
    val sessionSummary = MutableLiveData<NetworkResult<Void>>()
    /**
     * Text fields filled by publishTimerSummary from the finished CurrentTimer.
     */
    val durationText = MutableLiveData<String?>()
    val tagName = MutableLiveData<String?>()
    val startTimeText = MutableLiveData<String?>()
    val endTimeText = MutableLiveData<String?>()
    val dateText = MutableLiveData<String?>()
    /**
     * Holds the value that setTagColor picks from a tag's colorID string.
     */
    val tagColor = MutableLiveData<Int>()
    val tagDetail = MutableLiveData<Tag?>()
    val liveRoomVisible = MutableLiveData<Boolean?>()
    val liveCountText = MutableLiveData<String?>()
    /**
     * Premium users get the restart button without its chevron.
     */
    val iconHidden = MutableLiveData<Boolean>()
    /**
     * One-shot events for the view; addTagEvent fires from addTagAction.
     */
    val errorEvent = SingleLiveEvent<Boolean>()
    val addTagEvent = SingleLiveEvent<Boolean>()
    val navigateEvent = SingleLiveEvent<Boolean>()

    fun restartTicker() {
        // Cancelling first keeps two tag collectors from both writing tagDetail and tagColor.
        // The session details are fetched first; their collector then loads the current tag.
        timerJob?.cancel()
        timerJob = viewModelScope.launch(block = SessionDetailsFetcher(this))
    }

    fun publishTimerSummary() {
        val timer = CurrentTimer
        // finishTimer runs inside a bulk edit so its changes are committed together. If it throws,
        // the edit is cancelled and the exception is rethrown before anything is committed or
        // displayed.
        timer.beginBulkEdit()
        try {
            timer.finishTimer()
        } catch (e: Exception) {
            timer.cancelBulkEdit()
            throw e
        }
        timer.blockingCommitBulkEdit()
        // The shown duration never exceeds finalDuration. For example, 1,530,000 ms elapsed with a
        // finalDuration of 1,500,000 ms displays the formatted 1,500,000 ms.
        val cappedDuration = min(timer.durationMilliseconds(), timer.finalDuration)
        durationText.value = AppUtils.formatElapsedTime(cappedDuration)
        tagName.value = timer.tag
        // The 12-hour pattern hh:mma turns an end at 14:05 into 02:05 with the AM/PM marker, while
        // the date line uses the end time's weekday, month name and day.
        startTimeText.value = AppUtils.formatTimestampCanada(timer.startTime, "hh:mma")
        endTimeText.value = AppUtils.formatTimestampCanada(timer.endTime, "hh:mma")
        dateText.value = AppUtils.formatTimestamp(timer.endTime, "EEEE, MMMM d")

        // The live line needs both a live room and at least one other person, so a count of 0
        // hides it even when hasLiveRoom is true.
        if (timer.hasLiveRoom && timer.liveCount > 0) {
            liveRoomVisible.value = true
            // The grouping pattern inserts separators, so a liveCount of 1234 reads "with 1,234
            // others", using the separator of the default locale.
            val formatter = DecimalFormat("#,###,###")
            liveCountText.value = "with ${formatter.format(timer.liveCount)} others"
        } else {
            liveRoomVisible.value = false
        }

        // postTimerTask runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch(block = postTimerTask(this))
    }

    companion object {
        @JvmStatic
        fun setTagColor(viewModel: FLPTimerSummaryViewModel, color: String?) {
            // Color resource IDs per tag theme
            val resolvedColor = when (color) {
                "blue" -> 2131035082
                "red" -> 2131035098
                "green" -> 2131034277
                "yellow" -> 2131035181
                "purple" -> 2131035094
                "pink" -> 2131035066
                "bubblegum" -> 2131034169
                "orange" -> 2131034204
                "navy" -> 2131035053
                "teal" -> 2131035158
                else -> 2131035162
            }
            viewModel.tagColor.value = resolvedColor
        }

        @JvmStatic
        suspend fun saveSession(viewModel: FLPTimerSummaryViewModel, upload: RecordUploadParams) {
            val sessionId = UUID.randomUUID().toString()
            // Only the first entry of upload.sessions is stored. An empty list returns without
            // saving anything and leaves isSaved false.
            val firstSession = upload.sessions.firstOrNull() ?: return
            val completedSession = SessionRecord(
                sessionId,
                firstSession.startTime,
                firstSession.endTime,
                firstSession.goal,
                firstSession.tag,
                firstSession.timeSpent,
                firstSession.breakTimeSpent,
                firstSession.mtTimeSpent,
                firstSession.liveCount,
                firstSession.isPomodoro,
                firstSession.isFocusLock,
                firstSession.groupCode,
                UserInfo.loginEmail.orEmpty(),
                upload.utcOffset,
                upload.manualEntry
            )
            // The pauses are written from inside the collector, so they only follow an emission of
            // the insert flow, and they all reference the same sessionId. If the flow emits
            // nothing, isSaved stays false.
            viewModel.repository.insertSession(completedSession).collect { result ->
                addSessionToDB(viewModel, upload, sessionId)
            }
        }

        /**
         * Stores the pauses of the session saved locally under sessionId, for a later upload.
         */
        @JvmStatic
        suspend fun addSessionToDB(viewModel: FLPTimerSummaryViewModel, upload: RecordUploadParams, sessionId: String) {
            val owner = UserInfo.loginEmail.orEmpty()
            // Each pause gets its own UUID plus the parent sessionId. Each insert flow is
            // collected to completion before the next pause starts, so isSaved is set only after
            // all of them, and at once when there are no pauses.
            for (pause in upload.pauses) {
                viewModel.repository.insertSessionPause(PauseRecord(
                    UUID.randomUUID().toString(), pause.startTime, pause.endTime, pause.forPomodoro, owner, sessionId
                )).collect { }
            }
            viewModel.isSaved = true
        }
    }

    /**
     * Work done once the summary is published: the session is no longer live.
     */
    suspend fun preparePostTimer() {
        deleteLiveSessionJob()
    }

    fun uploadPendingTimer() {
        val timer = CurrentTimer
        // Only a timer that is waiting for upload and not yet uploaded launches an upload.
        // Otherwise nothing starts.
        val pendingUpload = !timer.uploaded && timer.waitingForUpload
        if (pendingUpload) {
            viewModelScope.launch {
                uploadSession()
            }
        }
    }

    override fun addTagAction() {
        addTagEvent.value = true
    }

    override fun createTag(tagName: String, tagTheme: String) {
        // The theme is kept on the ViewModel, and only the name is passed to the coroutine.
        this.tagTheme = tagTheme
        viewModelScope.launch {
            UploadTagChangeCoroutine(this@FLPTimerSummaryViewModel, tagName).run()
        }
    }

    override fun tagChanged(tagId: String?, name: String?, theme: String?) {
        tagTheme = theme
        viewModelScope.launch {
            // A null name ends the launched coroutine without running it, but tagTheme has already
            // been replaced by then.
            UploadTagChangeCoroutine(this@FLPTimerSummaryViewModel, name ?: return@launch).run()
        }
    }

    override fun updateTag(tagID: String, tagName: String, tagTheme: String) {
    }

    override fun deleteTag(tagID: String) {
    }

    override fun onTagSaved(confirmID: ConfirmationType) {
    }

    override fun onTagDeleted(confirmID: ConfirmationType) {
        // deleteActivityCoroutine3 runs for every confirmation type that arrives.
        viewModelScope.launch {
            deleteActivityCoroutine3()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // An active summary only stops its ticker. Otherwise an unsaved session with no restart
        // pending is discarded. GlobalScope is used because viewModelScope is already cancelled
        // when onCleared runs. Dispatchers.Main.immediate starts the deletion at once when already
        // on the main thread, so it begins before resetTimer.
        if (isActive) {
            timerJob?.cancel()
        } else if (!isSaved && !restartRequested) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                deleteLiveSessionJob()
            }
            CurrentTimer.resetTimer()
        }
    }

    fun refreshSubscriptionStatus() {
        // No onError is passed, so failures go to the library's default error callback, and
        // successes go to CustomerInfoHandler2.
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = CustomerInfoHandler2(this))
    }

    suspend fun loadCurrentTag() {
        val currentTag = CurrentTimer.tag
        // A null emission leaves tagDetail and tagColor as they were. Each non-null emission
        // updates both.
        repository.fetchTag(currentTag).collect { tag ->
            val existingTag = tag ?: return@collect
            tagDetail.value = existingTag
            setTagColor(this, existingTag.colorID)
        }
    }
}
