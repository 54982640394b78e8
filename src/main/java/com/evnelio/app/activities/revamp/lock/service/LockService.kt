/*
 * Runs a timed lock session as a foreground service: onStartCommand reads the total time and the
 * full-lock flag from the start intent, starts a 500 ms CountDownTimer and holds a timed partial
 * wake lock. Each tick builds a CountDownInfo, refreshes the ongoing notification and broadcasts
 * the info as JSON. In full-lock mode each tick also reads the foreground app from usage events
 * and brings LockActivity back when a package FullLockService does not allow is on top. Four
 * receivers registered in onCreate let other components pause or resume the countdown, start break
 * reminders, hand over session data and force the lock screen. When the timer finishes or the
 * service stops, onDestroy saves the ongoing record, logs and announces the summary, plays a chime
 * and then tears down the receivers, notifications, handlers and wake lock.
 */
package com.evnelio.app.activities.revamp.lock.service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.evnelio.app.activities.revamp.lock.casuallock.LockActivity
import com.evnelio.app.activities.revamp.sessionsummary.SessionSummaryActivity
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.db.helpers.OngoingSessionStore
import com.evnelio.app.db.models.EvnelioOffRecord
import com.evnelio.app.lock.FullLockService
import com.evnelio.app.notifications.NotificationChannels
import com.evnelio.app.util.PrefsHelper
import com.evnelio.app.util.SessionData
import com.evnelio.app.util.getClassSimpleName
import com.evnelio.app.util.saveSummary
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import com.evnelio.app.R

import java.util.Random

import kotlinx.coroutines.Job

/**
 * A started service; the timer callbacks, receivers and handlers all share its fields, and all of
 * them run on the main looper.
 */
class LockService : Service() {

    /**
     * Created in startCountdown and cancelled in onDestroy; null until a countdown has started.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the latest tick's values. onFinish does not update it, so onDestroy reads the last
     * tick. If no tick ran, it stays null and no summary is logged or shown.
     */
    private var countDownInfo: CountDownInfo? = null
    /**
     * Total countdown length in milliseconds. It is null when onStartCommand receives a null
     * intent.
     */
    private var totalTime: Long? = null
    /**
     * Only a change back to false has an effect here: it clears the pending reminders.
     */
    private var isPaused = false
    /**
     * When true, every tick checks which app is in the foreground.
     */
    private var isFullLock = false
    private var job : Job? = null
    private var session: SessionData? = null
    /**
     * Parsed from the session-summary broadcast or set through setOngoingSession; saved in
     * onDestroy.
     */
    private var ongoingSession: EvnelioOffRecord? = null
    /**
     * Wall-clock time of the last session handover. logFullLockSession and saveOngoingSession
     * compare it against a ten-second window.
     */
    private var lastSaveTime = 0L
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * A fixed request code, so every rebuild of the countdown notification matches the same
     * content PendingIntent.
     */
    private val requestCode = 609

    private val pauseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A broadcast with no extras changes nothing.
            intent?.extras?.let {
                // A missing key reads as false, meaning running, so it also clears the reminders.
                isPaused = it.getBoolean("intent_key_is_countdown_paused", false)

                // Clear all the reminder callbacks of the current session once the countdown runs again
                if (!isPaused) {
                    clearScheduledCallbacks()
                }
            }
        }
    }

    /**
     * Takes the session data and the ongoing record as JSON strings and keeps them for
     * launchFullLock and onDestroy.
     */
    private val sessionSummaryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val gson = Gson()
            intent?.extras?.let {
                val sessionSummaryJson = it.getString("intent_key_session_summary")

                // Without a summary string the whole broadcast is ignored, including any ongoing
                // record in it.
                if (sessionSummaryJson != null) {
                    // Get the session summary via intent and save it in shared preference of Evnelio Off
                    PrefsHelper(this@LockService).putString("PREF_KEY_SESSION_SUMMARY",
                            sessionSummaryJson)
                    this@LockService.session =
                            gson.fromJson(sessionSummaryJson,SessionData::class.java)

                    val ongoingSessionJsonString =
                        it.getString("intent_key_ongoing_session_record")
                    // If the record extra is missing, Gson returns null for a null string.
                    // ongoingSession then becomes null and saveOngoingSession later does nothing.
                    this@LockService.ongoingSession =
                        gson.fromJson(ongoingSessionJsonString, EvnelioOffRecord::class.java)
                    // For the next ten seconds, logFullLockSession uses the countdown-based time
                    // rather than wall-clock time.
                    this@LockService.lastSaveTime = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Any non-null intent on the launch action brings LockActivity to the front in full-lock mode.
     */
    private val launchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                // launch full lock screen on top of apps
                launchFullLock()
            }
        }
    }

    /**
     * Accepts any broadcast and does nothing with it.
     */
    class NoOpReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
        }
    }

    /**
     * Starts the reminder sequence for the named goal. A missing name appears as nothing after the
     * # in the reminder text.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val goal = intent?.getStringExtra("intent_key_tag_name")
            scheduleReminders(goal)
        }
    }

    /**
     * Only a positive length starts a timer. Zero or less, including a sticky restart without an
     * intent, stops the service at once, which runs onDestroy.
     */
    private fun startCountdown(millisInFutureContext: Long) {
        // The same Intent is reused for every tick, so each broadcast overwrites the previous info
        // extra. The finished flag is added only in onFinish.
        val intent = Intent(TIMER_EVENT)
        val gson = Gson()

        fun startCountdownInner(millisInFuture: Long) {
            // Ticks every 500 ms on the thread that created the timer.
            countDownTimer = object : CountDownTimer(millisInFuture, 500L) {
                override fun onTick(millisUntilFinished: Long) {
                    totalTime?.let {
                        // A null or non-positive total skips the tick entirely: no info, no
                        // notification and no broadcast.
                        if (it > 0) {
                            try {
                                // Writes the shared elapsedMillis field. For example, a total of
                                // 60000 with 45000 left gives 15000 elapsed and a percentage of
                                // 25.0.
                                elapsedMillis = it.toDouble() - millisUntilFinished.toDouble()
                                val percentage = (elapsedMillis / it) * 100
                                countDownInfo =
                                    CountDownInfo(elapsedMillis.toLong(),
                                            millisUntilFinished,
                                            percentage)
                                // Total minus elapsed equals millisUntilFinished here, which is
                                // 45000 in that example.
                                updateCountdownNotification(it - elapsedMillis.toLong())
                                intent.putExtra("intent_key_countdown_info",
                                        gson.toJson(countDownInfo))
                                sendBroadcast(intent)

                                if (isFullLock) {
                                    checkTopPackage()
                                }
                            } catch (exception: Exception) {
                                // An exception in one tick is reported to Crashlytics and
                                // swallowed, so the timer keeps ticking.
                                FirebaseCrashlytics.getInstance().recordException(exception)
                            }
                        }
                    }
                }

                override fun onFinish() {
                    // Reports the full time and 100 percent whatever the last tick showed.
                    // totalTime is non-null here because only a positive total starts the timer.
                    val finishedInfo =
                        CountDownInfo(totalTime!!, 0, 100.0)
                    intent.putExtra("intent_key_countdown_info",
                            gson.toJson(finishedInfo))
                    intent.putExtra("intent_key_countdown_finished", true)
                    sendBroadcast(intent)
                    // Stopping the service triggers onDestroy, which saves and summarises the
                    // session.
                    stopSelf()
                }
            }

            countDownTimer?.start()
        }

        if (millisInFutureContext > 0) {
            startCountdownInner(millisInFutureContext)
        } else stopSelf()
    }

    // Schedule Reminders
    private var elapsedMillis = 0.0
    /**
     * Posts five one-shot reminders, at 5, 7, 10, 15 and 20 minutes, each on its own handler. Each
     * call adds another set, and earlier sets stay pending until clearScheduledCallbacks runs.
     */
    private fun scheduleReminders(goal: String?) {
        val g = goal ?: ""

        // 5 mins
        fiveMinuteHandler.postDelayed({
            showFiveMinuteNotification(g)
        }, 300000) // 5 * 60 * 1000

        // 7 mins
        sevenMinuteHandler.postDelayed({
            showLongerBreakNotification(g)
        }, 420000) // 7 * 60 * 1000

        // 10 mins
        tenMinuteHandler.postDelayed({
            showTenMinuteNotification(g)
        }, 600000) // 10 * 60 * 1000

        // 15 mins
        fifteenMinuteHandler.postDelayed({
            showRememberGoalNotification(g)
        }, 900000) // 15 * 60 * 1000

        // 20 mins
        twentyMinuteHandler.postDelayed({
            showComeBackNotification(g)
        }, 1200000) // 20 * 60 * 1000
    }

    /**
     * Separate handlers, each bound to the looper of the thread that constructs the service, which
     * clearScheduledCallbacks empties one by one.
     */
    private val fiveMinuteHandler = Handler()
    private val sevenMinuteHandler = Handler()
    private val tenMinuteHandler = Handler()
    private val fifteenMinuteHandler = Handler()
    private val twentyMinuteHandler = Handler()

    /**
     * Each later reminder cancels the one before it, so usually only the newest reminder is
     * visible.
     */
    private val fiveMinuteNotificationId = 501
    private val longerBreakNotificationId = 502
    private val tenMinuteNotificationId = 503
    private val rememberGoalNotificationId = 504
    private val comeBackNotificationId = 505

    /**
     * The 15-minute reminder; it replaces the 10-minute one.
     */
    private fun showRememberGoalNotification(goal: String?) {
        val remGoalNotification = LockActivity.buildNotification(this,
                "Remember your goal!",
                "Tap here to return to your #$goal goal when your break is over.",
                false)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(tenMinuteNotificationId)
        // buildNotification may return null. Nothing is posted then, but the earlier reminder has
        // already been cancelled.
        remGoalNotification?.let {
            notificationManager.notify(rememberGoalNotificationId, it)
        }
    }

    /**
     * The first reminder; it cancels nothing.
     */
    private fun showFiveMinuteNotification(goal: String?) {
        val fiveMinuteNotification = LockActivity.buildNotification(this,
                "It’s been 5 minutes ⏰",
                "Tap here to return to your #$goal goal when your break is over.",
                false)
        val notificationManager = NotificationManagerCompat.from(this)
        fiveMinuteNotification?.let {
            notificationManager.notify(fiveMinuteNotificationId, it)
        }
    }

    /**
     * The 7-minute reminder; it replaces the 5-minute one.
     */
    private fun showLongerBreakNotification(goal: String?) {
        val languageNotification = LockActivity.buildNotification(this,
                "Break longer than average",
                "Tap here to return to your #$goal goal when your break is over.",
                false)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(fiveMinuteNotificationId)
        languageNotification?.let {
            notificationManager.notify(longerBreakNotificationId, it)
        }
    }

    /**
     * The 10-minute reminder; it replaces the 7-minute one.
     */
    private fun showTenMinuteNotification(goal: String?) {
        val tenMinuteNotification = LockActivity.buildNotification(this,
                "Current break time = 10m ⏰",
                "Tap here to return to your #$goal goal when your break is over.",
                false)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(longerBreakNotificationId)
        tenMinuteNotification?.let {
            notificationManager.notify(tenMinuteNotificationId, it)
        }
    }

    /**
     * The 20-minute reminder; it replaces the 15-minute one.
     */
    private fun showComeBackNotification(goal: String?) {
        val backNotification = LockActivity.buildNotification(this,
                "Come back and get \uD83D\uDCA9 done",
                "Tap here to return to your #$goal goal when your break is over.",
                false)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(rememberGoalNotificationId)
        backNotification?.let {
            notificationManager.notify(comeBackNotificationId, it)
        }
    }

    /**
     * Reposts under the foreground id 732, so it replaces the service's ongoing notification
     * instead of adding a second one.
     */
    private fun updateCountdownNotification(millisUntilFinished: Long) {
        val notification = buildCountdownNotification(millisUntilFinished)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(732, notification)
    }

    /**
     * A blank package, as returned when no event qualifies or the lookup fails, never triggers the
     * lock. Any other package that FullLockService does not allow relaunches LockActivity on every
     * tick while it stays on top.
     */
    private fun checkTopPackage() {
        val packageMeta = getForegroundApp(this)
        val topPackage = packageMeta.first
        if (!topPackage.isNullOrBlank() && !FullLockService.isAllowedPackage(topPackage)) {
            Log.d("Current top package", topPackage)
            Log.d("top package code", packageMeta.second.toString())
            launchFullLock()
        }
    }

    // Clears all pending reminder callbacks and their notifications
    private fun clearScheduledCallbacks() {
        // Passing null removes every pending runnable and message on each handler.
        fiveMinuteHandler.removeCallbacksAndMessages(null)
        sevenMinuteHandler.removeCallbacksAndMessages(null)
        tenMinuteHandler.removeCallbacksAndMessages(null)
        fifteenMinuteHandler.removeCallbacksAndMessages(null)
        twentyMinuteHandler.removeCallbacksAndMessages(null)

        // Shown reminders are cancelled as well, so none remain once the countdown resumes or the
        // service ends.
        val notificationManager = NotificationManagerCompat.from(this)
        val notificationIds = listOf(
            fiveMinuteNotificationId,
            longerBreakNotificationId,
            tenMinuteNotificationId,
            rememberGoalNotificationId,
            comeBackNotificationId,
            10098
        )

        // Loop through each ID and cancel the corresponding notification
        for (notificationId in notificationIds) {
            notificationManager.cancel(notificationId)
        }
    }

    //Foreground Service Notification

    private fun buildCountdownNotification(millis: Long?): Notification {
        // Null millis, as on the first start, shows a duration of 0. For example, 45000 ms becomes
        // 45.0 and then 45 seconds for FormatUtils.
        val totalSeconds: Double?
        if (millis != null) {
            totalSeconds = millis.toDouble() / 1000
        } else totalSeconds = null

        // Tapping the notification opens LockActivity.
        val pendingIntent = Intent(this, LockActivity::class.java).let { notificationIntent ->
            PendingIntent.getActivity(this,
                    requestCode,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE)
        }
        val builder =
            NotificationCompat.Builder(this,
                    NotificationChannels.ONGOING_CHANNEL_ID)
                .apply {
                    // Marked ongoing, so it cannot be swiped away while the countdown runs.
                    setOngoing(true)
                    setContentTitle("Evnelio Off")
                    setContentText(getString(R.string.total_time_remaining,
                            FormatUtils.formatDuration(this@LockService,
                                    totalSeconds?.toInt() ?: 0)))
                    setSmallIcon(R.drawable.intercom_push_icon)
                    setContentIntent(pendingIntent)
                    // Updates arrive every 500 ms; this keeps them from sounding or vibrating
                    // again.
                    setOnlyAlertOnce(true)
                }

        return builder.build()
    }


    // On event functions
    override fun onCreate() {
        super.onCreate()
        // Each receiver registered here is unregistered in onDestroy. The two lists must stay
        // matched, because unregistering a receiver that was never registered throws.
        registerAppReceiver(pauseReceiver, IntentFilter(TIMER_PAUSE_EVENT))
        registerAppReceiver(notificationReceiver, IntentFilter(GENERAL_NOTIFICATION_EVENT))
        registerAppReceiver(sessionSummaryReceiver, IntentFilter(SESSION_SUMMARY_EVENT))
        registerAppReceiver(launchReceiver, IntentFilter("com.evnelio.app.launchLockBroadcast"))
    }

    private fun registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // From Tiramisu on, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Older
        // releases have no such flag argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This runs before totalTime is read from the intent, so the notification shows the
        // previous value, or 0 on the first start, until the first tick replaces it.
        val notification = buildCountdownNotification(totalTime)
        startForeground(732, notification)

        // A null intent leaves totalTime null, and a missing extra gives 0. In both cases
        // startCountdown stops the service.
        totalTime = intent?.getLongExtra("intent_key_total_countdown_time", 0)
        startCountdown(totalTime ?: 0)

        // Acquire a wake lock to keep the CPU running when the screen is turned off
        val wakeLockVal = (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
            // The timeout equals the countdown length, so the lock lapses on its own even if
            // onDestroy never releases it.
            newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.evnelio.app::FullLockTag").apply {
                totalTime?.let { acquire(it) }
            }
        }
        wakeLock = wakeLockVal
        // Read after the timer starts. CountDownTimer delivers its first tick later through the
        // looper, so that tick already sees this value.
        isFullLock = intent?.getBooleanExtra("intent_key_is_full_lock", false) ?: false

        // The system may recreate a sticky service after killing it, passing a null intent.
        return START_STICKY
    }

    @SuppressLint("WrongConstant")
    fun getForegroundApp(context: Context): Pair<String?, Int> {
        var foregroundApp: Pair<String?, Int> = Pair("", 0)
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                val mUsageStatsManager =
                    context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val time = System.currentTimeMillis()
                val queryEvents = mUsageStatsManager.queryEvents(time - 1000 * 1,
                        System.currentTimeMillis() + 1000 * 1)
                // A blank Event has a null packageName, so an empty event stream fails the check
                // below.
                var currentEvent: UsageEvents.Event = UsageEvents.Event()
                while (queryEvents.hasNextEvent()) {
                    val event = UsageEvents.Event()
                    queryEvents.getNextEvent(event)
                    // Each match overwrites the last, so the final event from a non-excluded
                    // package other than "android" wins.
                    if (!FullLockService.excludedPackages.contains(event.packageName)
                        && event.packageName != "android"
                    ) {
                        currentEvent = event
                    }
                }
                // Only the listed event types count; any other type for the last event leaves the
                // default result.
                if (!TextUtils.isEmpty(currentEvent.packageName) && (
                                currentEvent.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND ||
                                    currentEvent.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND ||
                                    currentEvent.eventType == UsageEvents.Event.CONFIGURATION_CHANGE ||
                                    currentEvent.eventType == UsageEvents.Event.USER_INTERACTION ||
                                    currentEvent.eventType == UsageEvents.Event.SHORTCUT_INVOCATION ||
                                    currentEvent.eventType == UsageEvents.Event.USER_INTERACTION ||
                                    currentEvent.eventType == UsageEvents.Event.KEYGUARD_HIDDEN ||
                                    currentEvent.eventType == UsageEvents.Event.SCREEN_INTERACTIVE ||
                                    //Check if the Screen is off
                                    currentEvent.eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE ||
                                    currentEvent.eventType == 12 ||
                                    currentEvent.eventType == 10 ||
                                    currentEvent.eventType == UsageEvents.Event.ACTIVITY_STOPPED
                        )
                ) {
                    foregroundApp = Pair(currentEvent.packageName,
                            currentEvent.eventType)
                }
            } else {
                val mActivityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Below API 21 it uses the top activity's class name as the first value and 1 as
                // the code.
                val foregroundTaskInfo = mActivityManager.getRunningTasks(1)[0]
                val foregroundTaskPackageName = foregroundTaskInfo.topActivity?.className
                foregroundApp = Pair(foregroundTaskPackageName,
                        1)
            }
        } catch (e: Exception) {
            // Any failure is logged, and the default ("", 0) is returned.
            Log.e("Full Lock", "No Activity", e)
        }
        return foregroundApp
    }

    private fun launchFullLock() {
        // Starting an activity from a service needs NEW_TASK. The session extras stay null until
        // session data has arrived, and is_full_lock is always true.
        val launchIntent = Intent(this, LockActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("intent_key_tag_name", session?.tagName)
            putExtra("intent_key_goal_time", session?.goalTime)
            putExtra("intent_key_is_full_lock", true)
            putExtra("intent_key_is_whitelist_enabled", session?.isWhitelistEnabled)
            putExtra("intent_key_custom_whitelist_apps", session?.customWhitelistApps)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        startActivity(launchIntent)
    }

    /**
     * Plays the bundled chime from assets; any failure, such as a missing asset, is only logged.
     */
    private fun playChime() {
        try {
            val mMediaPlayer = MediaPlayer()
            val descriptor = assets.openFd("sounds/chime.mp3")
            mMediaPlayer.setDataSource(descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length)
            descriptor.close()
            mMediaPlayer.prepare()
            mMediaPlayer.start()
        } catch (e: Exception) {
            Log.e(getClassSimpleName(this), "", e)
        }
    }

    // After service ends, it pops a new notification of the session summary
    private fun showSessionSummaryNotification() {
        // Without a tick or session data, no summary notification is posted.
        val interval = countDownInfo ?: return
        val session = session ?: return

        // Intent to open the session summary activity
        val summaryIntent = Intent(this, SessionSummaryActivity::class.java).apply {
            putExtra("intent_key_goal_time", session.goalTime)

            // Elapsed time minus the break time, plus one second
            putExtra("intent_key_lock_elapsed_time",
                    interval.elapsedTime - session.breakTime +
                            1000)
            putExtra("intent_key_lock_time_left", interval.millisUntilFinished)
            putExtra("intent_key_break_count", session.breakCount)
            putExtra("intent_key_break_time", session.breakTime)
            putExtra("intent_key_tag_name", session.tagName)
            putExtra("intent_key_is_full_lock", session.isFullLock)
            putExtra("intent_key_is_group_live", session.isGroupLive)
            putExtra("intent_key_member_count", session.memberCount)
        }
        // A random request code gives a PendingIntent that does not match earlier ones, so the
        // earlier ones are not updated.
        val summaryPendingIntent =
            PendingIntent.getActivity(this,
                    Random().nextInt(),
                    summaryIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Notification to tap through to a session summary
        val notification =
            NotificationCompat.Builder(this, NotificationChannels.SESSION_SUMMARY_CHANNEL_ID).apply {
                setOngoing(false)
                setContentTitle("Session completed")
                setStyle(NotificationCompat.BigTextStyle())
                setContentText("Activity ready to view")
                setSmallIcon(R.drawable.intercom_push_icon)
                setContentIntent(summaryPendingIntent)
                setOnlyAlertOnce(false)
            }.build()
        val notificationManager = NotificationManagerCompat.from(this)
        // A later summary under id 204 replaces the one already shown.
        notificationManager.notify(204, notification)
    }

    private fun logFullLockSession() {
        val session = session
        val info = countDownInfo
        // Example: with lastSaveTime 12 s ago, the time is wall clock minus the ongoing record's
        // start. With it 3 s ago, elapsed 15000 and break 4000, the time is 12000. The wall-clock
        // branch requires ongoingSession to be set.
        if (session != null && info != null) {
            // Elapsed time minus the break time, plus one second, unless the last save is older than ten seconds
            val totalSessionTime = if (System.currentTimeMillis() - lastSaveTime >= 10000L) {
                System.currentTimeMillis() - ongoingSession!!.startTime
            } else info.elapsedTime - session.breakTime + 1000
            saveSummary(this,
                session.goalTime,
                totalSessionTime,
                info.millisUntilFinished,
                session.breakCount,
                session.breakTime,
                session.tagName,
                session.isFullLock,
                session.isGroupLive,
                session.memberCount,
                session.isWhitelistEnabled,
                session.customWhitelistApps)
        }
    }

    private fun saveOngoingSession() {
        val session = ongoingSession
        if (session != null) {
            // One more pause start than pause end means the session ends while paused, so the open
            // pause is closed at the current time.
            if (session.pauseStartTimes.size - session.pauseEndTimes.size == 1) {
                session.pauseEndTimes.add(System.currentTimeMillis())
            }
            // endTime is written only when the last handover is at least ten seconds old, the same
            // rule logFullLockSession uses.
            if (System.currentTimeMillis() - lastSaveTime >= 10000L) {
                session.endTime = System.currentTimeMillis()
            }
            OngoingSessionStore.save(session)
        }
    }

    /**
     * This and the next two setters fill the same fields the session-summary receiver fills, for
     * code that holds a direct reference to the service.
     */
    fun setOngoingSession(value: EvnelioOffRecord?) {
        ongoingSession = value
    }

    /**
     * Setting this to now makes the next ten seconds use the countdown-based time.
     */
    fun setLastSaveTime(value: Long) {
        lastSaveTime = value
    }

    fun setSession(value: SessionData?) {
        session = value
    }

    override fun onDestroy() {
        // The session bookkeeping runs before any teardown, while the timer, session and record
        // fields are all still set.
        saveOngoingSession()
        logFullLockSession()
        showSessionSummaryNotification()
        playChime()

        // Cancelling stops further ticks, which would otherwise keep broadcasting and reposting
        // the notification.
        countDownTimer?.cancel()

        unregisterReceiver(pauseReceiver)
        unregisterReceiver(notificationReceiver)
        unregisterReceiver(sessionSummaryReceiver)
        unregisterReceiver(launchReceiver)

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(732)

        stopForeground(true)

        job?.cancel()

        // The lock is released only if still held, since the timed acquire may already have
        // lapsed, and releasing an unheld wake lock throws.
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }

        // Cleared last, so no reminder fires or stays visible after the service is gone.
        clearScheduledCallbacks()

        super.onDestroy()
    }

    /**
     * Binding is not supported; the service runs only when started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Actions for the app's own broadcasts. TIMER_EVENT is sent on every tick; the other three are
     * received. The launch action is a literal in onCreate.
     */
    companion object {
        private const val TIMER_PAUSE_EVENT = "com.evnelio.app.pausecountdownbroadcast"
        private const val TIMER_EVENT = "com.evnelio.app.countdownbroadcast"
        private const val GENERAL_NOTIFICATION_EVENT =
            "com.evnelio.app.pausedNotificationbroadcast"
        private const val SESSION_SUMMARY_EVENT = "com.evnelio.app.sessionSummaryNotificationBroadcast"
    }
}
