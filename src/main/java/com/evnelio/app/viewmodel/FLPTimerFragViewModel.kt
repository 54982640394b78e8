/*
 * Drives the timer screen from the shared CurrentTimer state. On construction it copies that state
 * into LiveData fields for the UI and starts loading the live session. For live timers it also
 * starts a 30-second live-count poll and, when a room exists, a 15-minute room poll. Lifecycle
 * callbacks start and stop the single countDownTimer, which is either a long paused countdown, a
 * countdown to the end, or a Pomodoro phase timer. advancePomodoro moves phase between focus and
 * breaks, counting cycles until finishedEvent fires, and updatePomodoroUi rewrites the labels for
 * each phase, while togglePause writes pauses into CurrentTimer and swaps the countdown.
 */
package com.evnelio.app.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnelio.app.model.source.remote.NetworkResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.LiveSessionProfile
import com.evnelio.app.model.QuoteLibrary
import com.evnelio.app.model.QuoteTracker
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.util.capitalize
import com.evnelio.app.view.TimerGridFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel for the timer screen: countdown / stopwatch timers, the Pomodoro phases
 * and the live-room polling.
 */
class FLPTimerFragViewModel(val repository: EvnelioRepository) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Each of these jobs is cancelled before it is relaunched, so at most one job of each kind
     * runs at a time.
     */
    var initJob: Job? = null
    @JvmField var syncJob: Job? = null
    var liveJob: Job? = null
    var pauseJob: Job? = null
    /**
     * Holds at most one countdown: startFocusTimer, resumeCountdown and advancePomodoro each
     * cancel the previous one before assigning a new one.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Both Timers run their tasks on their own background thread; the tasks only launch coroutines
     * in viewModelScope.
     */
    var liveRefreshTimer: Timer? = null
    var roomRefreshTimer: Timer? = null

    /** Countdown interval in milliseconds; used as the tick size in all [CountDownTimer] instances. */
    val tickIntervalMs = 1_000L

    /** Interval of the live-room polling task. */
    val roomRefreshIntervalMs = 15 * 60_000L

    /** Oversized duration (30 days) for the countdown that runs while the timer is paused. */
    val pausedTimerMs = 30L * 24 * 3600 * 1000

    /** Unix epoch seconds at which this view model was created. */
    var startTime: Long = System.currentTimeMillis() / 1000

    /**
     * Copied onto every profile card by applyThemeToProfiles and buildProfiles.
     */
    var themeIndex = TimerGridFragment.CARD_WIDTH
    /**
     * Selects the branch taken by advancePomodoro and the labels written by updatePomodoroUi; it
     * becomes FINISHED only when the last cycle's break is advanced.
     */
    var phase = PomodoroPhase.FOCUS

    val preferences = QuoteTracker.context
        .getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
    /**
     * Set back to false in checkNotificationPermission once the permission is granted.
     */
    val notificationDeniedKey = "NOTIFICATION_PERMISSION_DENIED"

    // Request state of the live room loads.
    @JvmField val mutableStatus = MutableLiveData<NetworkResult<*>?>()
    /**
     * Read-only view of mutableStatus for observers; only code holding the view model writes the
     * mutable field.
     */
    val status: LiveData<NetworkResult<*>?> = mutableStatus

    @JvmField val mutableSeatCount = MutableLiveData<Boolean>()
    val seatCount: LiveData<Boolean> = mutableSeatCount

    // Profile grid data
    val profiles = MutableLiveData<ArrayList<ListItem>>(arrayListOf())

    // Event LiveData for one-shot UI actions
    @JvmField val finishedEvent = SingleLiveEvent<Boolean>()
    val skipEvent = SingleLiveEvent<Boolean>()
    val breakEvent = SingleLiveEvent<Any>()
    val navigationEvent = SingleLiveEvent<Pair<String, Boolean>>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val isPausedLive = SingleLiveEvent<Boolean>()

    // Header information
    val tagLabel: String
    val tagThemeColor = MutableLiveData<Int>()

    //Main text Info
    var timerText = ""
    /**
     * Set once in init from CurrentTimer.stopwatch and never changed afterwards.
     */
    var stopwatchVisibility = View.GONE

    val statusText = MutableLiveData<String>()

    @JvmField val subtitleText = MutableLiveData<String>()
    val isPaused = MutableLiveData<Boolean>()
    val pauseButtonText = MutableLiveData<String>()
    @JvmField val progress = MutableLiveData<Int>()
    val studyingNowText = MutableLiveData<String>()
    val studyingWithYouText = MutableLiveData<String>()
    val liveVisibility = MutableLiveData<Int>()
    val liveRoomVisibility = MutableLiveData<Int>()
    val skipVisibility = MutableLiveData<Int>()
    val tipText = MutableLiveData<String>()
    val multitaskingText = MutableLiveData<String>()
    val isMultitasking = MutableLiveData<Boolean>()
    val showUpgrade = MutableLiveData<Boolean>()
    val whitelistEnabled = MutableLiveData<Boolean>()

    val resumeEvent = SingleLiveEvent<Boolean>()
    val notificationPrompt = MutableLiveData(true)
    val notificationRequested = MutableLiveData(false)
    val tutorialShown = MutableLiveData(false)

    val nextPhaseLabel = MutableLiveData("")
    val skipLabel = MutableLiveData("")
    val breakVisibility = MutableLiveData(View.VISIBLE)
    val breakBadgeVisibility = MutableLiveData(View.VISIBLE)
    val pomodoroVisibility = MutableLiveData<Boolean>()
    val cycleCounter = MutableLiveData<Int>()
    val cycleIndex = MutableLiveData<Int>()
    val breakFlag = MutableLiveData(false)

    /**
     * Seeds every UI field from CurrentTimer before any observer attaches, so the first layout
     * already shows the right state.
     */
    init {
        val currentTimer = CurrentTimer
        tagLabel = currentTimer.tag.capitalize()
        timerText = AppUtils.formatDuration(currentTimer.duration)
        // A timer that is not yet active starts unpaused with multitasking on, and that flag is
        // also written back to CurrentTimer.
        if(!currentTimer.isActive){
            isPaused.value = false
            isMultitasking.value = true
            // Bulk-edit pattern used throughout: if the setter throws, the edit is cancelled and
            // the exception rethrown, so no edit is left open; otherwise it is committed before
            // the next line runs.
            currentTimer.beginBulkEdit()
            try {
                currentTimer.isMultitasking = true
            } catch (e: Exception) {
                currentTimer.cancelBulkEdit()
                throw e
            }
            currentTimer.blockingCommitBulkEdit()
        } else {
            isPaused.value = currentTimer.isPaused
            isMultitasking.value = currentTimer.isMultitasking
        }

        // With focus lock on, only the status text is set, so pauseButtonText and skipVisibility
        // keep no initial value.
        if (currentTimer.focusLock) {
            statusText.value = "FOCUS LOCK"
        } else {
            val paused = isPaused.value
            if (paused != null) {
                pauseButtonText.value = if (paused) "Continue" else "Pause"
                statusText.value = if (paused) "TIMER PAUSED" else "FOCUS MODE"
                skipVisibility.value = if (paused) View.VISIBLE else View.GONE
            }
        }

        val multitasking = isMultitasking.value
        if (multitasking != null) {
            multitaskingText.value = if (multitasking) "Mtm ON" else "Mtm OFF"
        }

        // A stopwatch shows no formatted duration, only the stopwatch view.
        if(currentTimer.stopwatch){ timerText = "" }
        stopwatchVisibility = if(currentTimer.stopwatch){ View.VISIBLE } else { View.GONE }

        tagThemeColor.value = UiHelpers.getTagColorRes(currentTimer.tagTheme)

        val quote = QuoteLibrary.INSTANCE.currentQuote
        tipText.value = "${quote.first}\n~${quote.second}"

        updateLiveVisibility()
        liveRoomVisibility.value = if (currentTimer.hasLiveRoom){ View.VISIBLE } else { View.GONE }

        // initJob is always null at this point in init, so the cancel does nothing here.
        initJob?.cancel()
        initJob = viewModelScope.launch { CreateLiveSessionCoroutine(this@FLPTimerFragViewModel).run() }

        updateStudyingCounts()

        if (currentTimer.isLive) {
            // Room polling needs a session id; skip it when the id is null or blank.
            val sessionId = currentTimer.liveSessionID
            if (!sessionId.isNullOrBlank() && currentTimer.hasLiveRoom) {
                startRoomPolling()
            }
            // The first fetch runs at once (delay 0), then every 30,000 ms; each run cancels the
            // previous live-count job before launching a new one.
            liveRefreshTimer = Timer()
            liveRefreshTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    liveJob?.cancel()
                    liveJob = viewModelScope.launch { FetchLiveCountCoroutine(this@FLPTimerFragViewModel).run(this) }
                }
            }, 0L, 30_000L)
        }

        // The premium check runs only when the duration equals exactly 2400; for any other value
        // the upgrade prompt stays hidden.
        if(currentTimer.duration == 2400) {
            Purchases.sharedInstance.getCustomerInfoWith(
                onSuccess = { customerInfo ->
                    val premium = AppUtils.isPremium(customerInfo)
                    showUpgrade.value = !premium
                }
            )
        } else {
            showUpgrade.value = false
        }
        // whitelistEnabled and pomodoroVisibility are copied once and are not refreshed by later
        // changes to UserInfo or CurrentTimer.
        whitelistEnabled.value = UserInfo.whitelistEnabled
        pomodoroVisibility.value = currentTimer.isPomodoro
    }

    override fun onCreate(owner: LifecycleOwner) { super.onCreate(owner) }
    override fun onResume(owner: LifecycleOwner) { super.onResume(owner) }
    /**
     * onPause and onDestroy do nothing; cleanup happens in onStop and onCleared.
     */
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {
        // A Pomodoro timer starts from the first focus, with the counter at 0, on the first
        // onStart; its countdown runs on while the screen is stopped, so a later onStart keeps
        // the phase that was showing before.
        if (CurrentTimer.isFinished) {
            // A finished timer only fires the event, and no countdown or polling is restarted.
            finishedEvent.value = true
        } else {
            // Set to -1 each time the screen is shown again.
            CurrentTimer.lastSeen = -1L
            if (CurrentTimer.isLive) {
                // onStop cancelled the previous Timer, and a cancelled Timer cannot be
                // rescheduled, so a fresh one is created here.
                liveRefreshTimer?.cancel()
                liveRefreshTimer = Timer()
                liveRefreshTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        liveJob?.cancel()
                        liveJob = viewModelScope.launch { FetchLiveCountCoroutine(this@FLPTimerFragViewModel).run(this) }
                    }
                }, 0L, 30_000L)
            }
            if(CurrentTimer.isPomodoro) {
                Log.d("PomodoroDebug", "onStart: ")
                // The Pomodoro countdown is not cancelled in onStop, so a non-null countDownTimer
                // means a phase is already running. Returning keeps that phase instead of
                // resetting to cycle 1.
                if (countDownTimer != null) return
                cycleCounter.value = 0
                cycleIndex.value = 1
                startFocusTimer()
            } else {
                // A non-Pomodoro timer rebuilds its countdown from CurrentTimer on every start,
                // matching the cancel in onStop.
                resumeCountdown()
            }
        }
    }
    override fun onStop(owner: LifecycleOwner) {
        // A cancelled java.util.Timer cannot be scheduled again, and purge drops its cancelled
        // tasks. A Pomodoro countdown keeps running until the view model is cleared.
        if (!CurrentTimer.isPomodoro) countDownTimer?.cancel()
        // initJob is cancelled here, so if the screen stops before live-session creation finishes,
        // that load is dropped and is not relaunched by onStart.
        initJob?.cancel()
        liveJob?.cancel()
        syncJob?.cancel()
        liveRefreshTimer?.cancel()
        liveRefreshTimer?.purge()
    }
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onCleared() {
        // The room poll and the countdown outlive onStop and are stopped only here, when the view
        // model is cleared.
        roomRefreshTimer?.cancel()
        countDownTimer?.cancel()
        super.onCleared()
    }


    /** Updates [notificationPrompt] from the POST_NOTIFICATIONS permission state (API 33+). */
    fun checkNotificationPermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permitted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

            // The prompt shows only when the permission is missing and a request has already been
            // made; for example, granted gives false and not granted with no request yet also
            // gives false.
            notificationPrompt.value = !permitted && notificationRequested.value == true

            if (permitted) {
                preferences.edit().putBoolean(notificationDeniedKey, false).apply()
                // This runs on the main thread, since the check sets LiveData, and only once the
                // permission is granted. The denied flag is cleared first.
                viewModelScope.launch { AlarmPermissionCheck(context, this@FLPTimerFragViewModel).runCheck() }
            }
        } else {
            // Below API 33 notifications need no runtime permission, so the prompt is never shown.
            notificationPrompt.value = false
        }
    }

    // Re-checks the customer's entitlements with RevenueCat.
    fun refreshCustomerInfo(){
        // The result is handled by TimerEntitlementListener; nothing is called on error.
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = TimerEntitlementListener(this)
        )
    }

    /**
     * Stamps every [ProfileItem] in [profiles] with [themeIndex] and notifies its binding.
     */
    fun applyThemeToProfiles() {
        // Items that are not ProfileItem are left unchanged; if profiles holds null, nothing
        // happens.
        profiles.value?.forEach {
            if (it is ProfileItem) {
                it.position = themeIndex
                it.notifyPropertyChanged(22)
            }
        }
    }

    fun startFocusTimer(){
        // Clearing the pause flag in CurrentTimer first matters after a short break, which set it
        // to true.
        countDownTimer?.cancel()
        countDownTimer = null
        val currentTimer = CurrentTimer
        currentTimer.beginBulkEdit()
        try {
            currentTimer.isPaused = false
        } catch (e: Exception) {
            currentTimer.cancelBulkEdit()
            throw e
        }
        currentTimer.blockingCommitBulkEdit()
        // Without a config, focus lasts 1500 s, giving 1,500,000 ms; the UI update below then
        // returns early because it also needs the config.
        val focusDuration = (currentTimer.pomodoroConfig?.focusDurationSeconds?: 1500) * 1000L
        phase = PomodoroPhase.FOCUS
        updatePomodoroUi()
        // The phase is set before updatePomodoroUi, so the labels match the countdown being
        // started.
        countDownTimer = ProgressCountDownTimer(focusDuration, this@FLPTimerFragViewModel, tickIntervalMs).also { it.start() }
    }

    fun startRoomPolling(){
        // Restarting replaces any earlier poll. The first run is immediate and later runs come
        // every 900,000 ms (15 minutes).
        roomRefreshTimer?.cancel()

        roomRefreshTimer = Timer()
        roomRefreshTimer?.scheduleAtFixedRate(RoomRefreshTask(this@FLPTimerFragViewModel), 0L, roomRefreshIntervalMs)
    }

    fun resumeCountdown(){
        val currentTimer = CurrentTimer
        // A paused timer gets a 30-day countdown (2,592,000,000 ms) that ticks each second and is
        // never meant to reach its end; an unpaused one counts down the stored timeRemaining.
        if (currentTimer.isPaused) {
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTimer = PausedCountDownTimer(this@FLPTimerFragViewModel, pausedTimerMs, tickIntervalMs).also { it.start() }
        } else {
            countDownTimer?.cancel()
            countDownTimer = null
            val remainingTime = currentTimer.timeRemaining
            countDownTimer = FinishCountDownTimer(remainingTime, this@FLPTimerFragViewModel, tickIntervalMs).also { it.start() }
        }
    }

    /**
     * Starts the pomodoro set again from its first focus, as a new session.
     */
    fun restartPomodoro() {
        // Resets the stored timer and its start time, then repeats the counter setup from onStart,
        // so the first focus is cycle 1 with counter 0.
        CurrentTimer.restartTimer()
        CurrentTimer.startTime = System.currentTimeMillis()
        CurrentTimer.isActive = true
        phase = PomodoroPhase.FOCUS
        cycleCounter.value = 0
        cycleIndex.value = 1
        startFocusTimer()
    }

    fun advancePomodoro() {
        // Fires on every call, including when the set is already finished.
        skipEvent.value = true
        val currentTimer = CurrentTimer
        val config = currentTimer.pomodoroConfig
        // With no config, four cycles are assumed. The cycle count shown in updatePomodoroUi comes
        // only from the config.
        val totalCycles = config?.cycles ?: 4

        when (phase) {
            PomodoroPhase.FOCUS -> {
                val cycle = cycleIndex.value ?: 1
                // With 4 cycles, focus at cycleIndex 1, 2 or 3 leads to a short break, and focus
                // at cycleIndex 4 leads to the long break.
                if (cycle == totalCycles) {
                    // Last focus before long break — add no cycle count yet
                    countDownTimer?.cancel()
                    countDownTimer = null
                    // With no config the long break is 900 s (900,000 ms). Unlike the short break,
                    // this branch leaves the CurrentTimer pause flag untouched.
                    val longBreakDur = (currentTimer.pomodoroConfig?.longBreakSeconds ?: 900) * 1000L
                    phase = PomodoroPhase.LONG_BREAK
                    updatePomodoroUi()
                    countDownTimer = RemainingCountDownTimer(longBreakDur, this@FLPTimerFragViewModel, tickIntervalMs).also { it.start() }
                } else {
                    // Short break
                    countDownTimer?.cancel()
                    countDownTimer = null
                    currentTimer.beginBulkEdit()
                    try {
                        currentTimer.isPaused = true
                    } catch (e: Exception) {
                        currentTimer.cancelBulkEdit()
                        throw e
                    }
                    currentTimer.blockingCommitBulkEdit()
                    // With no config the short break is 300 s (300,000 ms). CurrentTimer is marked
                    // paused for the break, and startFocusTimer clears it again.
                    val shortBreakDur = (currentTimer.pomodoroConfig?.shortBreakSeconds ?: 300) * 1000L
                    phase = PomodoroPhase.SHORT_BREAK
                    updatePomodoroUi()
                    countDownTimer = ElapsedCountDownTimer(shortBreakDur, this@FLPTimerFragViewModel, tickIntervalMs).also { it.start() }
                }
            }
            PomodoroPhase.SHORT_BREAK, PomodoroPhase.LONG_BREAK -> {
                // cycleCounter counts completed breaks. Example with 4 cycles: after the first
                // short break, the counter goes from 0 to 1 and cycleIndex becomes 2. After the
                // long break the counter goes from 3 to 4, and since 4 < 4 is false the set
                // finishes.
                val idx = cycleCounter.value ?: 0
                cycleCounter.value = idx + 1
                if (idx + 1 < totalCycles) {
                    cycleIndex.value = idx + 2
                    startFocusTimer()
                } else {
                    // Session complete — trigger exit/survey flow
                    phase = PomodoroPhase.FINISHED
                    finishedEvent.value = true
                }
            }
            PomodoroPhase.FINISHED -> {
                // Already finished: fire the finished event again
                phase = PomodoroPhase.FINISHED
                finishedEvent.value = true
            }
        }
    }

    fun togglePause(){
        // A null value is treated as false, so the first toggle pauses.
        isPaused.value = !(isPaused.value?: false)

        val pause = isPaused.value
        if (pause != null) {
            val timer = CurrentTimer
            // CurrentTimer is written, analytics logged and the countdown swapped only when the
            // stored flag differs; the UI texts below are updated either way.
            if(timer.isPaused != pause) {
                timer.beginBulkEdit()
                try {
                    timer.isPaused = pause
                } catch (e: Exception) {
                    timer.cancelBulkEdit()
                    throw e
                }
                timer.blockingCommitBulkEdit()
                if(pause){
                    timer.lastPauseTime = System.currentTimeMillis()
                    // Both values are divided by the duration in milliseconds; for example, a
                    // timeElapsed of 600,000 ms on a 1,200,000 ms goal gives 0.5.
                    val timePct = timer.currentProgress / timer.durationMilliseconds().toFloat()
                    val timeElapsedPct = timer.timeElapsed / timer.durationMilliseconds().toFloat()
                    Analytics.track("start break", HashMap<String, Any>().apply {
                        put("break count", timer.pauses?.length?: 0)
                        put("productive % of goal", timePct)
                        put("% of goal complete", timeElapsedPct)
                    })
                } else {
                    // saveNewPause may return null, and then no end-break event is sent.
                    val breakInfo = timer.saveNewPause()
                    if(breakInfo != null){
                        val time = breakInfo.endTime - breakInfo.startTime
                        val breakPct = time / timer.durationMilliseconds().toFloat()
                        Analytics.track("end break", HashMap<String, Any>().apply {
                            put("break count", timer.pauses?.length?: 0)
                            // Minutes come from integer division; for example, a 150,000 ms break
                            // reports 2.
                            put("time on break", (time / 60000).toInt())
                            put("break % of goal", breakPct)
                        })
                    }
                }

                // Restart the countdown for the new paused state.
                resumeCountdown()
            }

            pauseButtonText.value = if(pause){ "Continue" } else { "Pause" }
            statusText.value = if(pause){ "TIMER PAUSED" } else { "FOCUS MODE" }
            skipVisibility.value = if(pause){ View.VISIBLE } else { View.GONE }
            // This reads CurrentTimer.isPaused, which was updated above when the state changed, so
            // the live badge hides while paused.
            updateLiveVisibility()

            if(!pause) resumeEvent.value = true

            // A rapid second toggle cancels the first break-state update before launching the one
            // for the new state.
            pauseJob?.cancel()
            pauseJob = viewModelScope.launch { updateBreakStateCoroutine(pause) }
        }
    }

    fun updateLiveVisibility() {
        val currentTimer = CurrentTimer
        // Visible only when the timer is live and not paused.
        liveVisibility.value = if(currentTimer.isLive && !currentTimer.isPaused){ View.VISIBLE } else { View.GONE }
    }

    fun updateStudyingCounts() {
        // The pattern groups digits by thousands, so 12345 becomes "12,345". Both texts show the
        // same count.
        val decimalFormat: DecimalFormat = DecimalFormat("#,###,###")
        val currentTimer = CurrentTimer
        studyingNowText.value = decimalFormat.format(currentTimer.liveCount) + " studying now"
        studyingWithYouText.value = decimalFormat.format(currentTimer.liveCount) + " studying with you"
    }

    fun updatePomodoroUi() {
        // Without a config, no Pomodoro label is changed.
        val config = CurrentTimer.pomodoroConfig ?: return
        when (phase) {
            PomodoroPhase.FOCUS -> {
                breakFlag.value = false
                statusText.value = "FOCUSED"
                val cycle = cycleIndex.value ?: 1
                // The minute labels use integer division, so 900 s shows "15m" and 90 s shows
                // "1m". The long break is announced when cycleIndex equals config.cycles, which is
                // the same test advancePomodoro uses to choose the long break.
                val nextLabel = if (cycle == config.cycles) {
                    "Next: ${config.longBreakSeconds / 60}m break"
                } else {
                    "Next: ${config.shortBreakSeconds / 60}m break"
                }
                nextPhaseLabel.value = nextLabel
                skipLabel.value = "Skip to break"
                breakVisibility.value = View.VISIBLE
                breakBadgeVisibility.value = View.VISIBLE
                skipVisibility.value = View.GONE
            }
            PomodoroPhase.SHORT_BREAK -> {
                breakFlag.value = false
                statusText.value = "TAKE A BREAK"
                nextPhaseLabel.value = "Next: ${config.focusDurationSeconds / 60}m focus"
                skipLabel.value = "Skip to focus"
                tipText.value = "Consider putting your phone on do not disturb while you focus."
                breakVisibility.value = View.VISIBLE
                breakBadgeVisibility.value = View.VISIBLE
                skipVisibility.value = View.VISIBLE
            }
            PomodoroPhase.LONG_BREAK -> {
                // Only the long break sets breakFlag and hides both break views; both breaks show
                // the skip button and replace the tip text.
                breakFlag.value = true
                statusText.value = "TAKE A BREAK"
                nextPhaseLabel.value = "Next: ${config.focusDurationSeconds / 60}m focus"
                skipLabel.value = "Skip to focus"
                tipText.value = "Consider putting your phone on do not disturb while you focus."
                breakVisibility.value = View.GONE
                breakBadgeVisibility.value = View.GONE
                skipVisibility.value = View.VISIBLE
            }
            PomodoroPhase.FINISHED -> {
                // The tip text is not reset here, so the last break tip stays visible.
                breakFlag.value = false
                statusText.value = "FINISHED"
                nextPhaseLabel.value = ""
                skipLabel.value = ""
                breakVisibility.value = View.GONE
                breakBadgeVisibility.value = View.GONE
                skipVisibility.value = View.GONE
            }
        }
    }

    companion object {
        /**
         * Populates [model.profiles] with the current user's self-card (first item, when
         * logged in) followed by one [ProfileItem] per peer in [list].
         *
         * The self-card inherits [model.isPaused] to reflect the local user's break state,
         * and each card is tagged with [model.themeIndex].
         */
        @JvmStatic
        fun buildProfiles(model: FLPTimerFragViewModel, list: ArrayList<LiveSessionProfile>) {
            // The whole list is rebuilt and assigned at once, so observers get one update and
            // earlier items are dropped. Setting the value this way must happen on the main
            // thread.
            val newList = ArrayList<ListItem>()

            val loginEmail = UserInfo.loginEmail
            // The self-card is added only for a logged-in user and always goes first; it uses the
            // view model's pause state and UsernameCheckHandler, while peers use
            // ProfileCheckHandler.
            if (loginEmail != null){
                val current = Avatar.findCurrentUserAvatar(UserInfo.avatarID)
                newList.add(ProfileItem(
                    true,
                    loginEmail,
                    UserInfo.firstName,
                    current.avatarRes,
                    current.ringRes,
                    UserInfo.avatarColor?: current.color,
                    model.isPaused.value == true,
                    model.themeIndex,
                    UsernameCheckHandler(model)
                ))
            }

            // Each peer keeps the order of list; a missing name becomes an empty string, and a
            // missing avatar color falls back to the avatar's own color.
            list.forEach {
                val avatar = Avatar.findAvatar(it.avatar, it.username)
                newList.add(ProfileItem(
                    false,
                    it.username,
                    it.name ?: "",
                    avatar.avatarRes,
                    avatar.ringRes,
                    it.avatarColor?: avatar.color,
                    it.onBreak,
                    model.themeIndex,
                    ProfileCheckHandler(model)
                ))
            }

            model.profiles.value = newList
        }
    }
}
