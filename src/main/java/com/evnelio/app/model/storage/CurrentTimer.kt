/*
 * Keeps the state of one focus timer session in Kotpref-backed preferences, so the session can be
 * rebuilt after the process restarts. Setup fields such as tag and duration are set first. Runtime
 * fields track start, pauses and upload flags. The computed properties derive progress from
 * wall-clock time minus the recorded pauses, always capped at durationMilliseconds. finishTimer
 * closes a session, while restartTimer and resetTimer clear it.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel
import com.evnelio.app.model.pomodoro.PomodoroConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import kotlin.math.max
import kotlin.math.min

object CurrentTimer : KotprefModel() {

    var pomodoroConfigJson by nullableStringPref()
    /**
     * Each read parses the stored JSON with a new Gson, and unparseable JSON yields null instead
     * of throwing.
     */
    var pomodoroConfig: PomodoroConfig?
        get() = try { Gson().fromJson(pomodoroConfigJson, PomodoroConfig::class.java) } catch (e: Exception) { null }
        set(value) { pomodoroConfigJson = if (value != null) Gson().toJson(value) else null }


    var tag by stringPref("focus")
    var tagTheme by nullableStringPref()
    var tagID by nullableStringPref()
    var stopwatch by booleanPref()
    var focusLock by booleanPref()
    var duration by intPref()
    var customTimer by booleanPref()

    var isPomodoro by booleanPref()

    var isLive by booleanPref()
    var hasLiveRoom by booleanPref()
    var isLibrary by booleanPref()
    var groupCode by nullableStringPref()
    var groupName by nullableStringPref()

    var source by stringPref("N/A")
    var fromShortcut by booleanPref()

    var liveSessionID by nullableStringPref()
    var liveCount by intPref()
    /**
     * -1 means no heartbeat has been recorded, which keeps isFinished from using the 10-second
     * staleness check.
     */
    var lastSeen by longPref(-1)

    var isActive by booleanPref()
    var startTime by longPref()
    var endTime by longPref()
    /**
     * -1 means no pause is open; saveNewPause and pauseTime both treat only positive values as an
     * open pause.
     */
    var lastPauseTime by longPref(-1)
    /**
     * A JSON array of TimerPause objects, each holding a start and end time in milliseconds.
     */
    var pauses by nullableStringPref()
    var isPaused by booleanPref()
    var isMultitasking by booleanPref()
    var multitaskingCount by intPref()

    var contentListened by booleanPref()

    var waitingForUpload by booleanPref()
    var uploaded by booleanPref()
    var discarded by booleanPref()

    /**
     * A stopwatch is capped at 24 hours, which is 86,400,000 ms; otherwise duration is in seconds,
     * so 1500 gives 1,500,000 ms.
     */
    fun durationMilliseconds(): Long {
        return if (stopwatch) 24 * 3600 * 1000L else duration * 1000L
    }

    fun durationSeconds(): Long {
        return if (stopwatch) 24 * 3600L else duration.toLong()
    }

    fun finishTimer() {
        endTime = System.currentTimeMillis()
        isActive = false
        waitingForUpload = true
    }

    fun resetTimer() {
        // Restores the setup fields to their defaults, then clears the runtime state through
        // restartTimer.
        tag = "focus"; tagTheme = null; tagID = null; stopwatch = false; focusLock = false; duration = 0; customTimer = false; isPomodoro = false; isLive = false; hasLiveRoom = false; isLibrary = false; groupCode = null; groupName = null; source = "N/A"
        restartTimer()
    }

    /**
     * Clears only the runtime state, so the same tag, duration and mode can run again.
     */
    fun restartTimer() {
        liveSessionID = null; liveCount = 0;
        isActive = false; lastSeen = -1; startTime = 0L; endTime = 0L; lastPauseTime = -1; pauses = null; isPaused = false; isMultitasking = false; multitaskingCount = 0; waitingForUpload = false; uploaded = false; discarded = false
        contentListened = false
    }

    val currentProgress: Long
        get() {
        // For example, with a start at 1,000 and now at 61,000, 10,000 ms of pauses gives 50,000
        // ms, still capped at the duration.
        if (startTime <= 0) return -1
        val timePaused = pauseTime
            return min(System.currentTimeMillis() - startTime - timePaused, durationMilliseconds())
                    }
    /**
     * This is meaningful only after finishTimer has set endTime; a pause still open adds time up
     * to the present moment.
     */
    val finalDuration: Long
        get() = min(endTime - startTime - pauseTime, durationMilliseconds())

    val pauseTime: Long
        get() {
            val timeNow = System.currentTimeMillis()
            val savedPauses = pauseList()?.sumOf { it.endTime - it.startTime } ?: 0L
            return if (isPaused && lastPauseTime > 0) {
                savedPauses + (timeNow - lastPauseTime)
            } else savedPauses
        }

    /**
     * Closes the open pause at the current time and appends it to the stored list. The list is
     * committed synchronously, and lastPauseTime is reset so pauseTime does not count the same
     * pause twice. It returns null when no pause is open.
     */
    fun saveNewPause(): TimerPause? {
        var pause: TimerPause? = null
        if (lastPauseTime > 0) {
            pause = TimerPause(lastPauseTime, System.currentTimeMillis())
            val gson = Gson()
            val savedPauses = pauses
            // Stored entries are read back untyped and written out again as they are
            @Suppress("UNCHECKED_CAST")
            var pauseList = (if (savedPauses != null) gson.fromJson(StringReader(savedPauses), ArrayList::class.java) else null) as ArrayList<Any?>?
            if (pauseList == null) pauseList = ArrayList()
            pauseList.add(pause)
            if (pauseList.isNotEmpty()) {
                beginBulkEdit()
                try {
                    pauses = gson.toJson(pauseList)
                } catch (e: Exception) {
                    cancelBulkEdit()
                    throw e
                }
                blockingCommitBulkEdit()
            }
            lastPauseTime = -1
        }
        return pause
    }

    class TimerPause(var startTime: Long, var endTime: Long)

    fun pauseList(): ArrayList<TimerPause>? {
        val gson = Gson()
        val type = TypeToken.getParameterized(java.util.ArrayList::class.java, TimerPause::class.java).type
        val savedPauses = pauses
        return if (savedPauses != null) gson.fromJson(StringReader(savedPauses), type) else null
    }

    /**
     * Counts wall-clock time without subtracting pauses, unlike currentProgress.
     */
    val timeElapsed: Long
        get() {
            if (startTime <= 0) return -1
            return min(System.currentTimeMillis() - startTime, durationMilliseconds())
        }

    val timeRemaining: Long
        get() {
            // Before the start, currentProgress is -1 and is clamped to 0, so the full duration
            // remains.
            val progress = max(currentProgress, 0L)
            return durationMilliseconds() - progress
        }

    val isFinished: Boolean
        get() = (lastSeen > 0 && System.currentTimeMillis() - lastSeen > 10000) || currentProgress >= durationMilliseconds()

    val isSleepSession: Boolean
        get() = tag.lowercase().contains("sleep") || tag.lowercase().contains("nap") || tag.lowercase().contains("rest")

    fun getTimerType(): String {
        return if (isPomodoro) "pomodoro" else if (stopwatch) "stopwatch" else "timer"
    }
}
