/*
 * Runs the on-screen side of a focus session: a circular timer, breaks, hold-to-exit, an audio
 * content sheet and live participant counts. After onCreate confirms a goal time and starts
 * LockService if needed, countdown state arrives as CountDownInfo JSON through countdownReceiver.
 * The receiver redraws the ring and timer text and rebroadcasts a session summary on every tick.
 * Break bookkeeping is shared between the timer click handler, resumeFromBreak, the about dialog
 * and the summary: breakStarts, breakEnds, breakTotal, breakOffset and isOnBreak. The countdown
 * receiver is registered in onStart and removed in onStop. onStop schedules delayed leave checks
 * that onResume and onStart cancel when the user returns in time.
 */
package com.evnelio.app.activities.revamp.lock.casuallock

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.transition.TransitionManager
import android.view.Display
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItems
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.UserSession
import com.evnelio.app.R
import com.evnelio.app.activities.dashboard.MainActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.activities.revamp.homewatcher.HomeWatcher
import com.evnelio.app.activities.revamp.homewatcher.OnHomePressedListener
import com.evnelio.app.activities.revamp.lock.casuallock.adapters.ContentCardsAdapter
import com.evnelio.app.activities.revamp.lock.casuallock.adapters.SoundAdapter
import com.evnelio.app.activities.revamp.lock.casuallock.adapters.WellnessChipsAdapter
import com.evnelio.app.activities.revamp.lock.casuallock.adapters.WhitelistedAppAdapter
import com.evnelio.app.activities.revamp.lock.casuallock.partner.PartnerInfoDialog
import com.evnelio.app.activities.revamp.lock.service.CountDownInfo
import com.evnelio.app.activities.revamp.lock.service.LockService
import com.evnelio.app.activities.revamp.stats.SessionStatsDialog
import com.evnelio.app.util.AppUtils
import com.evnelio.app.backend.Analytics
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.backend.WhitelistedApp
import com.evnelio.app.base.retrofit.models.PartnerInfo
import com.evnelio.app.base.retrofit.models.WellnessHubResponse
import com.evnelio.app.customviews.EvnelioAlertDialog
import com.evnelio.app.db.models.OngoingSessionRecord
import com.evnelio.app.db.session.SessionStore
import com.evnelio.app.lock.FullLockService
import com.evnelio.app.network.models.LiveSessionDetailsResponse
import com.evnelio.app.network.models.LiveSessionResponse
import com.evnelio.app.network.models.LiveTagResponse
import com.evnelio.app.notifications.NotificationChannels
import com.evnelio.app.util.HorizontalSpacingDecoration
import com.evnelio.app.util.KeyboardUtils
import com.evnelio.app.util.SessionData
import com.evnelio.app.util.dpToPixelsInt
import com.evnelio.app.util.enable
import com.evnelio.app.util.formatDuration
import com.evnelio.app.util.getNavBarHeight
import com.evnelio.app.util.gone
import com.evnelio.app.util.invisible
import com.evnelio.app.util.isFullLockActivity
import com.evnelio.app.util.isServiceRunning
import com.evnelio.app.util.px
import com.evnelio.app.util.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.orhanobut.hawk.Hawk
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import java.util.Random
import kotlinx.android.synthetic.main.casual_lock_activity.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements LockActivityView, so the presenter's callbacks (live counts, wellness hub results,
 * progress toggles, partner info) are delivered to the override methods below.
 */
class LockActivity : AppCompatActivity(), LockActivityView {
    /**
     * Assigned in onCreate only after the goal-time check passes. onDestroy tests isInitialized
     * because an early finish leaves it unset.
     */
    private lateinit var viewModel: LockPresenter
    /**
     * Set by scheduleFinishCheck and cleared in onStart. The 10-second finish callback ends the
     * session only if this is still true.
     */
    private var isLeaving = false
    /**
     * Set once by finishLock. It stops onStop's delayed check from posting heads-up or break
     * notifications after the session has ended.
     */
    private var isLockFinished = false
    /**
     * True from showOnBreak until resumeFromBreak. countdownReceiver uses it to choose between the
     * break timer and the focus timer.
     */
    var isOnBreak = false
        private set
    /**
     * Holds the current live-count polling loop so onStop can cancel it. onStart launches a fresh
     * loop for live sessions.
     */
    private var coroutineJob: Job? = null
    var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
        private set
    /**
     * Carries the 3-second hold-to-exit callback. Releasing the button clears every message on
     * this handler.
     */
    val exitHandler = Handler()
    private var elapsedTime: Long = 0
    private var pauseDuration: Long = 0
    /**
     * Wall-clock millisecond timestamps of break starts; breakEnds holds the matching ends. A
     * break is open exactly when breakStarts has one more entry than breakEnds.
     */
    val breakStarts = arrayListOf<Long>()
    private val breakEnds = arrayListOf<Long>()
    /**
     * The service's elapsedTime captured when the latest break began. updateLiveProgress subtracts
     * it so the newest arc starts from zero.
     */
    var breakOffset: Long = 0
    private var sessionStart: Long = 0
    /**
     * Sum of closed break durations in milliseconds, grown in resumeFromBreak. It is subtracted
     * from elapsed time for the displayed focus time and the session summary.
     */
    var breakTotal: Long = 0
        private set
    /**
     * Read from the launch intent in onCreate. For non-live sessions it can be replaced through
     * the edit-tag dialog, and it shows as "#tag".
     */
    var tagName = ""
    /**
     * Counts breaks started. Once it is above zero, a user with no active entitlement gets the
     * premium screen instead of another break.
     */
    private var breakCount = 0
    /**
     * Filled from live session details and carried into every session summary.
     */
    private var attendingCount = 0
    private val screenReceiver = ScreenReceiver()
    private lateinit var homeWatcher: HomeWatcher
    /**
     * Makes the player-container margin adjustment in setupWindowInsets happen at most once.
     */
    private var isOverlayVisible = false
    /**
     * Carries the 10-second finish check. onStart clears it so a timely return keeps the session
     * alive.
     */
    private var handler = Handler()

    /**
     * Carries onStop's 1-second leave check. onResume clears it.
     */
    private var resumeHandler = Handler()
    /**
     * A single player shared by playTrack and the pause/play button. trackPosition holds the
     * paused position that playback seeks back to.
     */
    val mediaPlayer = MediaPlayer()
    var isTrackPlaying = false
    var currentTrack: String? = null
    private var liveSessionId = ""
    var trackPosition = 0
    /**
     * One extra ring per break, stacked over pbMainTimer. Only the last one is advanced during a
     * break.
     */
    private val progressIndicators = arrayListOf<CircularProgressIndicator>()
    private val whitelistedApps = arrayListOf<WhitelistedApp>()
    /**
     * The latest CountDownInfo received, all zeros before the first broadcast. It is read by the
     * about dialog, the stats dialog, the break start and the summary.
     */
    var timerState = CountDownInfo(0L, 0L, 0.0)
    /**
     * Ticks every 16 ms over 3000 ms to fill pbExitTimer while the exit button is held. The
     * matching 3000 ms exitHandler callback is what actually ends the lock.
     */
    val exitCountdown = object: CountDownTimer(3000, 16) {
        override fun onFinish() {

        }

        override fun onTick(millisUntilFinished: Long) {
            // Maps the remaining time to a fill percentage: with 1500 ms left, (3000 - 1500) /
            // 3000 * 100 = 50.
            pbExitTimer.setCurrentProgress((3000.0 - millisUntilFinished)/3000.0*100)
        }
    }

    private val countdownReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ((intent != null) && (intent.extras != null)) {
                // Gson yields null when the extra is absent, so a broadcast carrying only the
                // finished flag skips the redraw below.
                val json = Gson().fromJson<CountDownInfo>(intent.extras?.getString("intent_key_countdown_info"), CountDownInfo::class.java)
                if (json != null) {
                    timerState = json
                    updateProgress(json)
                    // During a break the main ring keeps the service's percentage, while the
                    // newest break arc and the break stopwatch advance. Otherwise the focus-time
                    // text is redrawn.
                    if (isOnBreak) {
                        updateLiveProgress(json)
                        updateBreakTimer()
                    }
                    else updateTimerText(json)
                    // A summary goes out on every tick, so listeners always see the latest totals.
                    sendSessionSummary()
                }
                // Checked independently of the JSON, so a finish flag alone still ends the
                // session.
                val isFinished = intent.extras?.getBoolean("intent_key_countdown_finished", false) ?: false
                if (isFinished) stopAndEndSession()
            }
        }
    }

    private fun startGroupLiveCountWatcher() {
        // Polls the group live count every 30 seconds until onStop cancels coroutineJob.
        coroutineJob = GlobalScope.launch {
            while (true) {
                viewModel.fetchGroupLiveCount(this@LockActivity, liveSessionId)
                delay(30000L)
            }
        }
    }

    private fun startLiveCountWatcher(){
        // Polls the tag's live count every 30 seconds, reading tagName at each poll, until onStop
        // cancels coroutineJob.
        coroutineJob = GlobalScope.launch {
           while (true) {
                viewModel.fetchLiveTagCount(this@LockActivity, tagName)
                delay(30000L)
            }
        }
    }

    private fun setupWindowInsets() {
        // The window is laid out without limits, so the player container would sit under the
        // navigation bar. The first nonzero bottom inset lifts it by the inset plus 16 dp.
        ctlCasualLockContainer.rootView.setOnApplyWindowInsetsListener { _, windowInsets ->
            if (windowInsets.systemWindowInsetBottom != 0 && !isOverlayVisible) {
                // Posted so the margin change runs on the container's message queue after the
                // current inset pass.
                ctlPlayerCOntainer.post {
                    isOverlayVisible = true
                    val params = ctlPlayerCOntainer.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = windowInsets.systemWindowInsetBottom + dpToPixelsInt(16)
                }
            }
            // The insets are returned unchanged so other views still receive them.
            windowInsets
        }
    }

    private fun setupFullLockLayout() {
        // In full lock the exit button becomes a launcher for whitelisted apps and the break
        // control is disabled.
        pbExitTimer.gone()
        txtExitLockLabel.text = "whitelist"
        txtTakeABreak.gone()
        // With the whitelist off, the exit button has no click action and no elevation.
        if (!isWhiteListEnabled(this)) {
            imvExitLock.setOnClickListener(null)
            imvExitLock.setImageDrawable(ContextCompat.getDrawable(this@LockActivity, R.drawable.exit))
            imvExitLock.elevation = 0f
        }
        else {
            imvExitLock.setImageDrawable(ContextCompat.getDrawable(this@LockActivity, R.drawable.exit_active))
            imvExitLock.setOnClickListener { showWhitelistDialog() }
        }
        imvMainTimerControl.setImageDrawable(ContextCompat.getDrawable(this@LockActivity, R.drawable.pause_disabled ))
        imvMainTimerControl.scaleType = ImageView.ScaleType.CENTER
        pbMainTimer.isEnabled = false
    }

    private fun setupGroupLiveLayout() {
        // Replaces the separate tag and goal labels with one line. A goal extra of 1,800,000 ms
        // becomes 1800 seconds before formatting.
        txtGoalForGroupsLive.text = "Goal: #$tagName for ${FormatUtils.formatDurationShort(this, intent?.let { (it.getLongExtra("intent_key_goal_time", 0L) / 1000L).toInt() } ?: 0)}"
        txtGoalForGroupsLive.show()
        txtTagLeadingLabel.invisible()
        txtTagNameCasualLock.invisible()
        appCompatTextView30.invisible()
        txtGoalTimeCasualLock.invisible()

    }

    private fun showAboutDialog() {
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.about_session_dialog)
        val view = dialog.getCustomView()
        view.findViewById<AppCompatImageView>(R.id.back_btn).setOnClickListener { dialog.dismiss() }

        val accumulationLabel = view.findViewById<AppCompatTextView>(R.id.txtElapsedAbout)
        // Both this label and the productive-time label below show the service's raw elapsedTime.
        accumulationLabel.text = FormatUtils.formatDurationShort(this, (timerState.elapsedTime/1000).toInt())

        val goalLabel = view.findViewById<AppCompatTextView>(R.id.txtGoalAbout)
        // Uses !! on the goal extra; onCreate has already finished the activity when that extra is
        // missing or zero.
        goalLabel.text = "/${FormatUtils.formatDurationShort(this, (intent?.getLongExtra("intent_key_goal_time", 0L)!! / 1000).toInt())} goal"

        val breakLabel = view.findViewById<AppCompatTextView>(R.id.txtBreakTimeAbout)
        // Includes the running break. For example, breakTotal 120,000 plus a break open for 30,000
        // ms shows 150 seconds.
        if (breakStarts.size - breakEnds.size == 1) {
            breakLabel.text = FormatUtils.formatDurationShort(this, ((breakTotal+(System.currentTimeMillis()-breakStarts.last()))/1000).toInt())
        }
        else breakLabel.text = FormatUtils.formatDurationShort(this, (breakTotal/1000).toInt())

        val evnelioTimeLabel = view.findViewById<AppCompatTextView>(R.id.txtProductiveTimeAbout)
        evnelioTimeLabel.text = FormatUtils.formatDurationShort(this, (timerState.elapsedTime/1000).toInt())

        dialog.cornerRadius(16f)
        dialog.show()
    }

    private fun showEditTagDialog() {
        val holder = ViewHolder(R.layout.edit_tag_dialog)
        val builder = DialogPlus.newDialog(this)
        builder.setContentHolder(holder)
        builder.setGravity(Gravity.CENTER)
        builder.setContentBackgroundResource(R.drawable.edit_tag_dialog_background)
        // Hides the keyboard however the dialog closes.
        builder.setOnDismissListener { KeyboardUtils.hideKeyboard(this@LockActivity) }
        val dialog = builder.create()
        dialog.show()
        val editTextView = holder.inflatedView.findViewById<EditText>(R.id.editTextView)
        editTextView.requestFocusFromTouch()
        // Returning true consumes every editor action. The dialog closes only on Done with
        // non-blank text, and the new tag then feeds later summaries and notifications.
        editTextView.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (editTextView?.text != null && !editTextView.text.toString().isBlank()) {
                    tagName = (editTextView.text.toString())
                    txtTagNameCasualLock.text = "#${tagName}"
                    dialog.dismiss()
                }
            }

            true
        }
    }

    private fun showHeadsUpNotification() {
        // Uses id 10098, shared with the break notification so each replaces the other. onStart
        // and the failure notification cancel it, and a tap reopens this activity.
        val notification = buildNotification(this, "Heads up! \uD83D\uDE32", "Your sessions will end if you don't return. Tap to go back to Filpd.", false)

        val notificationManager = NotificationManagerCompat.from(this)
        notification?.let{ notificationManager.notify(10098, it) }
    }

    private fun showBreakNotification() {
        // Picks one of two titles at random. The body names the current tag.
        val notification = buildNotification(this, listOf("See you soon!", "Currently on break ⏲️").random(),"Tap here to return to your #${tagName} goal when your break is over.", false)

        val notificationManager = NotificationManagerCompat.from(this)

        notification?.let{ notificationManager.notify(10098, it) }
    }

    private fun addProgressIndicator() {
        // Creates a 147 dp ring placed over pbMainTimer with a transparent background, so only its
        // arc shows. It sits at 12 dp elevation to draw above the main timer.
        val newProgressIndicator = CircularProgressIndicator(this)

        val existing = pbMainTimer
        val prevParams = pbMainTimer.layoutParams
        val params = ConstraintLayout.LayoutParams(prevParams)
        params.width = 147f.px.toInt()
        params.height = 147f.px.toInt()
        newProgressIndicator.layoutParams = params
        newProgressIndicator.x = existing.x
        newProgressIndicator.y = existing.y
        // Extra indicators only draw an arc, never a label
        newProgressIndicator.setProgressTextAdapter { "" }
        newProgressIndicator.setDirection(0)
        newProgressIndicator.setShouldDrawDot(false)
        newProgressIndicator.setFillBackgroundEnabled(false)
        newProgressIndicator.setProgressBackgroundColor(Color.parseColor("#00FFFFFF"))
        newProgressIndicator.setProgressStrokeCap(1)
        newProgressIndicator.setProgressColor(ContextCompat.getColor(this, R.color.brandPrimaryColor))
        newProgressIndicator.setMaxProgress(100.0)
        newProgressIndicator.setCurrentProgress(0.0)
        newProgressIndicator.setProgressStrokeWidthDp(11)
        newProgressIndicator.setTextSizePx(0)
        newProgressIndicator.elevation = 12f.px

        // Starts the arc where the main ring's progress currently ends, so break time appears as a
        // continuation. At progress 25 this gives 90 + 270 = 360.
        newProgressIndicator.setStartAngle(calcStartAngle(pbMainTimer.progress))
        progressIndicators.add(newProgressIndicator)

        ctlCasualLockContainer.addView(newProgressIndicator)

    }

    private fun showPremiumSheet() {
        startActivity(Intent(this, FLPPremiumActivity::class.java))
    }

    private fun showFailureNotification() {
        // A random id keeps each failure notification separate. A tap opens MainActivity, and the
        // pending heads-up (id 10098) is cancelled.
        val notification = buildNotification(this, "Ahh...shoot \uD83D\uDE2D", "You didn't stay Evnelio off. Better luck next time! \uD83E\uDD1E", true)

        val notificationManager = NotificationManagerCompat.from(this)
        notification?.let{ notificationManager.notify(Random().nextInt(), it) }

        notificationManager.cancel(10098)
    }

    private fun showWellnessIndicators() {
        imvWellnessHubIndicator.show()
        vwPlayerDivider.show()
    }

    private fun showWhitelistDialog() {
        // Rebuilds the list on each open, so changes to FullLockService.whitelist are picked up.
        loadWhitelistedApps()
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.whitelist_dialog)
        val customView = dialog.getCustomView()
        customView.findViewById<RecyclerView>(R.id.recWhitelist).layoutManager = LinearLayoutManager(this)
        if (whitelistedApps.size > 1) {
            // Sorts alphabetically by each app's label, looking the label up from the package
            // manager on every comparison.
            whitelistedApps.sortWith(Comparator { first, second ->
                val app1Name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(first.packageName, PackageManager.GET_META_DATA)).toString()
                val app2Name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(second.packageName, PackageManager.GET_META_DATA)).toString()
                compareValues(app1Name, app2Name)
            })
        }
        customView.findViewById<RecyclerView>(R.id.recWhitelist).adapter = WhitelistedAppAdapter(whitelistedApps) {
            // Tapping an entry launches that package's default launch intent and closes the
            // dialog.
            val intent = packageManager.getLaunchIntentForPackage(whitelistedApps[it].packageName)
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.cornerRadius(16f)
        dialog.show()
    }

    private fun ensureLockServiceRunning() {
        if (!isServiceRunning(LockService::class.java))
            startLockService()
    }

    private fun finishLock() {
        // The order matters. First the session is marked finished, and a casual-lock break still
        // open at that point gets its end recorded. Then the store is flushed, the service and its
        // notification are stopped, this task is removed and the dashboard is opened.
        isLockFinished = true
        if (!isFullLockActivity() && isOnBreak) breakEnds.add(System.currentTimeMillis())
        SessionStore.flush()
        stopLockNotification()
        finishAndRemoveTask()
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun startLockService() {
        val lockIntent = Intent(this, LockService::class.java)
        // Passes the full-lock flag and uses the goal time as the service's total countdown.
        // ContextCompat starts it as a foreground service.
        lockIntent.putExtra("intent_key_is_full_lock", isFullLockActivity())
        lockIntent.putExtra("intent_key_total_countdown_time", intent?.getLongExtra("intent_key_goal_time", 0))
        ContextCompat.startForegroundService(this, lockIntent)
    }

    private fun stopLockNotification() {
        stopService(Intent(this, LockService::class.java))
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(732)
    }

    private fun openFaq() {
        // Records the click in analytics before opening the help page in a browser.
        Analytics.track(Analytics.Event("faq_click"))
        AppUtils.openUrl(this, "https://intercom.help/flipdapp", null)
    }

    private fun stopAndEndSession() {
        stopService(Intent(this, LockService::class.java))
        finishLock()
    }

    private fun updateLiveProgress(timerState: CountDownInfo) {
        // Progress of the current break as a share of the goal, plus 0.5. With a 3,600,000 ms goal
        // and 36,000 ms since breakOffset, the arc is set to 1.5.
        val elapsed = timerState.elapsedTime-breakOffset
        val goalTimeMs = intent?.getLongExtra("intent_key_goal_time", 0)
        if (progressIndicators.isNotEmpty()) progressIndicators.last().setCurrentProgress(((elapsed.toDouble()/goalTimeMs!!)*100)+.5)
    }

    private fun updateBreakTimer() {
        if (breakStarts.isNotEmpty()) {
            // Formats the time since the latest break start, then finds the first nonzero digit.
            // In a string such as "00:05" that index is 4.
            val countdownText = formatDuration(System.currentTimeMillis()-breakStarts.last())
            val index = countdownText.indexOfFirst { it.isDigit() && (it.toString().toInt() > 0) }
            if (index > -1) {
                val newSpannable = SpannableString(countdownText)
                // The only caller runs this while isOnBreak is true. Leading zeros get primary100
                // and everything from the first nonzero digit gets the brand color.
                if (isOnBreak) {
                    newSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary100)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    newSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.brandPrimaryColor)), index, countdownText.lastIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                else newSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary100)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                txtLockTimerCasualLock.text = newSpannable
            }
            else {
                val newSpannable = SpannableString(countdownText)
                newSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary100)), 0, countdownText.lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                txtLockTimerCasualLock.text = countdownText
            }
        }
    }

    private fun updateProgress(timerState: CountDownInfo?) {
        if (timerState != null) {
            // Drives the main ring directly from the service's percentage.
            pbMainTimer?.setCurrentProgress(timerState.percentage)
        }
    }

    private fun updateTimerText(timerState: CountDownInfo) {
        // Shows focus time net of closed breaks: 600,000 ms elapsed minus 120,000 ms of breaks
        // formats 480,000 ms.
        val countdownText = formatDuration(timerState.elapsedTime-breakTotal)
        val index = countdownText.indexOfFirst { it.isDigit() && (it.toString().toInt() > 0) }
        if (index > -1) {
            val newSpannable = SpannableString(countdownText)
            // Its only caller runs it when not on break, so normally only the leading zeros are
            // tinted and the rest keeps the default color.
            if (isOnBreak) {
                newSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary100)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                newSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.brandPrimaryColor)), index, countdownText.lastIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else newSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary100)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtLockTimerCasualLock.text = newSpannable
        }
        else {
            val newSpannable = SpannableString(countdownText)
            newSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary100)), 0, countdownText.lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtLockTimerCasualLock.text = countdownText
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onCreateViews() {
        // Laying out without limits lets content run under the system bars, which is why
        // setupWindowInsets offsets the player. Keeping the screen on stops it dimming
        // mid-session.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupWindowInsets()
        txtTrackAlbum.paintFlags = txtTrackAlbum.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        pbMainTimer.setAnimationEnabled(false)
        // The ring doubles as the break control. Tapping during a break resumes; otherwise
        // entitlements are fetched asynchronously before a break can start.
        pbMainTimer.setOnClickListener {
            if (isOnBreak) {
                resumeFromBreak()
            } else {
                Purchases.sharedInstance.getPurchaserInfoWith { purchaserInfo ->
                    if (purchaserInfo.entitlements.active.isEmpty() && breakCount > 0) {
                        showPremiumSheet()
                    } else {
                        val alertDialog = EvnelioAlertDialog.create(this, EvnelioAlertDialog.Type.Warning)
                        alertDialog.setTitleText("See you in 5?")
                        alertDialog.setMessageText("Keep breaks to 5 mins or less and you'll be 30% more likely to complete your session.")
                        alertDialog.setNegativeButton("Nevermind", object : EvnelioAlertDialog.OnButtonClickListener {
                            override fun onClick(dialog: EvnelioAlertDialog) {
                                dialog.dismiss()
                            }
                        })
                        alertDialog.setPositiveButton("Start Break", object : EvnelioAlertDialog.OnButtonClickListener {
                            override fun onClick(dialog: EvnelioAlertDialog) {
                                dialog.dismiss()
                                // The offset and start timestamp are recorded before the new ring
                                // is added, so the ring's start angle and its progress both
                                // measure from this moment.
                                breakOffset = timerState.elapsedTime
                                breakStarts.add(System.currentTimeMillis())
                                addProgressIndicator()
                                showOnBreak()
                                // Counted only after confirmation, so cancelling the dialog does
                                // not use up the free break.
                                breakCount += 1
                            }
                        })
                        alertDialog.show()
                    }
                }
            }
        }
        if (!areBreaksEnabled(this)) {
            txtTakeABreak.gone()
        }
        txtGoalTimeCasualLock.text = FormatUtils.formatDurationShort(this, intent?.let { (it.getLongExtra("intent_key_goal_time", 0L) / 1000L).toInt() } ?: 0)
        // In full lock this listener does nothing and returns false. Casual lock starts the
        // hold-to-exit sequence on touch down.
        imvExitLock.setOnTouchListener { view, motionEvent ->
            if (!isFullLockActivity()) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Slides the exit hint in over 300 ms and back out after 3 seconds,
                    // independent of whether the hold completes.
                    val fadeInProperty = exitLockBanner.animate().alpha(1f).translationY(48f.px)
                    fadeInProperty.duration = 300
                    Handler().postDelayed({
                        val fadeOutProperty = exitLockBanner.animate().alpha(0f).translationY(0f.px)
                        fadeOutProperty.duration = 300
                    }, 3000)
                    // Holding the exit button for 3 seconds ends the lock
                    exitHandler.postDelayed({
                        val serviceIntent = Intent(this, LockService::class.java)
                        stopService(serviceIntent)
                        finishLock()
                    }, 3000)
                    exitCountdown.start()
                    view.performClick()
                    // Consuming ACTION_DOWN keeps this view as the target, so the matching
                    // ACTION_UP reaches the branch below.
                    return@setOnTouchListener true
                }
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // Releasing early clears the pending exit callback and resets the fill.
                    exitHandler.removeCallbacksAndMessages(null)
                    exitCountdown.cancel()
                    pbExitTimer.setCurrentProgress(0.0)
                }
            }
            false
        }
        imvMoreOptions.setOnClickListener {
            val dialog = MaterialDialog(this)
            // Live sessions omit "Edit Tag" because their tag comes from the live session.
            val items = if (intent.getBooleanExtra("intent_key_is_live", false))
                listOf("About This", "Send Feedback", "Get Help")
            else listOf("About This", "Send Feedback", "Get Help", "Edit Tag")
            dialog.listItems(items = items) { materialDialog, _, charSequence ->
                if (charSequence == "About This") {
                    showAboutDialog()
                } else if (charSequence == "Send Feedback") {
                    identifyIntercomUser()
                } else if (charSequence == "Get Help") {
                    openFaq()
                } else if (charSequence == "Edit Tag") {
                    showEditTagDialog()
                } else if (charSequence == "Cancel") {
                    materialDialog.dismiss()
                }
            }
            dialog.show()
        }
        imvSessionInfo.setOnClickListener {
            // Converts remaining time, goal and break total to seconds for the stats dialog.
            SessionStatsDialog.show(supportFragmentManager, timerState.remainingTime / 1000,
                    (intent?.getLongExtra("intent_key_goal_time", 0L) ?: 0L) / 1000,
                    breakTotal / 1000)
        }
        // Runs after the touch listener is set, so a disabled-exit extra overrides it with an
        // inert, dimmed button.
        if (!intent.getBooleanExtra("intent_key_is_exit_enabled", true)) {
            imvExitLock.setOnTouchListener(null)
            imvExitLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.exit_disabled))
            pbExitTimer.invisible()
            imvExitLock.elevation = 0f
        }
        if (!intent.getBooleanExtra("intent_key_are_breaks_enabled", true)) {
            imvMainTimerControl.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause_off))
            pbMainTimer.isEnabled = false
        }
        // Applied after the extras above, so the full-lock layout has the last word on the exit
        // and break controls.
        if (isFullLockActivity()) {
            setupFullLockLayout()
        }
        // Not hideable, so the sheet only moves between states. The indicator icon changes only on
        // fully expanded or collapsed.
        bottomSheetBehavior = BottomSheetBehavior.from<NestedScrollView>(svWellnessHub)
        bottomSheetBehavior?.setHideable(false)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    imvWellnessHubIndicator.setImageResource(R.drawable.wellness_hub_collapse)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    imvWellnessHubIndicator.setImageResource(R.drawable.wellness_hub_expand)
                }
            }

            override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {
            }
        })
        ctlPlayerCOntainer.setOnClickListener {
            // Any state other than collapsed, including settling, collapses the sheet.
            if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                imvWellnessHubIndicator.setImageResource(R.drawable.wellness_hub_collapse)
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                imvWellnessHubIndicator.setImageResource(R.drawable.wellness_hub_expand)
            }
        }
        recWellnessChips.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recWellnessChips.adapter = WellnessChipsAdapter(WellnessChipsAdapter.topics) { position ->
            val topic = WellnessChipsAdapter.topics[position]
            // Sets the presenter's category first, then refetches with the goal in seconds so
            // results match the chip.
            viewModel.setCategory(topic)
            viewModel.fetchWellnessHub(this, (getGoalTime(this)!! / 1000).toInt())
        }
        recWellnessChips.addItemDecoration(HorizontalSpacingDecoration(dpToPixelsInt(16)))
        recSounds.addItemDecoration(HorizontalSpacingDecoration(dpToPixelsInt(16)))
        imvPausePlay.setOnClickListener {
            // Does nothing until a track has finished preparing, because currentTrack is only set
            // in the prepared callback.
            if (currentTrack != null) {
                if (isTrackPlaying) {
                    // Saves the position on pause and seeks back to it on resume.
                    trackPosition = mediaPlayer.currentPosition
                    imvPausePlay.setImageResource(R.drawable.play_track)
                    mediaPlayer.pause()
                    isTrackPlaying = false
                } else {
                    imvPausePlay.setImageResource(R.drawable.pause_track)
                    mediaPlayer.seekTo(trackPosition)
                    mediaPlayer.start()
                    isTrackPlaying = true
                }
            }
        }
        txtTagNameCasualLock.text = "#$tagName"
        if (!intent.getBooleanExtra("intent_key_is_live", false)) {
            // Tag editing is offered only for non-live sessions, matching the options menu.
            txtTagNameCasualLock.setOnClickListener { showEditTagDialog() }
        }
        txtTagNameCasualLock.paintFlags = txtTagNameCasualLock.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (intent.getBooleanExtra("intent_key_is_group_live", false)) {
            // Applied last so it can hide the tag and goal views set up above.
            setupGroupLiveLayout()
        }
    }

    private fun loadWhitelistedApps() {
        // Queries every launcher activity and keeps those whose package is in
        // FullLockService.whitelist, excluding this app's own package. A package with several
        // launcher activities is added once per activity.
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val launcherActivities = packageManager.queryIntentActivities(mainIntent, 0)
        whitelistedApps.clear()
        for (info in launcherActivities) {
            if (FullLockService.whitelist.contains(info.activityInfo.packageName) && info.activityInfo.packageName != "com.evnelio.app") {
                whitelistedApps.add(WhitelistedApp(info.loadLabel(packageManager).toString(), info.activityInfo.packageName, info.loadIcon(packageManager)))
            }
        }
    }

    private fun playTrack(url: String, shouldLoop: Boolean) {
        // Replaying the current url skips reloading and only reveals the wellness indicators.
        if (url != currentTrack) {
            imvPausePlay.gone()
            pbTrack.show()
            if (isTrackPlaying) {
                mediaPlayer.pause()
                isTrackPlaying = false
                mediaPlayer.reset()
            }
            // The reset is needed before setDataSource, because the player accepts a new source
            // only from the idle state.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
            // Marked playing before preparation completes, so pausing during loading is treated as
            // pausing playback.
            isTrackPlaying = true
            // Playback starts once preparation finishes. Sounds pass shouldLoop true and content
            // cards pass false, so only sounds repeat.
            mediaPlayer.setOnPreparedListener { player ->
                currentTrack = url
                player.isLooping = shouldLoop
                player.start()
                pbTrack.gone()
                imvPausePlay.show()
            }
            // Swaps the play button for the spinner while buffering. Returning false leaves the
            // info event otherwise unhandled.
            mediaPlayer.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    imvPausePlay.gone()
                    pbTrack.show()
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    pbTrack.gone()
                    imvPausePlay.show()
                }
                false
            }
            imvPausePlay.setImageResource(R.drawable.pause_track)
        }
        showWellnessIndicators()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.casual_lock_activity)
        // A missing or zero goal time finishes the activity before the presenter, receivers or
        // service exist.
        if (intent?.getLongExtra("intent_key_goal_time", 0) == null || intent?.getLongExtra("intent_key_goal_time", 0) == 0L) {
            finish()
            return
        }
        viewModel = ViewModelProviders.of(this)[LockPresenter::class.java]
        if (isFullLockActivity()) {
            // In full lock, pressing home or recents relaunches this activity from the application
            // context.
            homeWatcher = HomeWatcher(this)
            homeWatcher.setOnHomePressedListener(object : OnHomePressedListener {
                override fun onHomePressed() {
                    val intent = Intent(EvnelioApplication.helper.appContext, LockActivity::class.java)
                    startActivity(intent)
                }

                override fun onRecentAppsPressed() {
                    val intent = Intent(EvnelioApplication.helper.appContext, LockActivity::class.java)
                    startActivity(intent)
                }
            })
            homeWatcher.startWatch()
        }
        val startTime = System.currentTimeMillis()
        val goalTimeMS = intent?.getLongExtra("intent_key_goal_time", 0)
        tagName = getCurrentTagFromIntent(this) ?: ""
        sessionStart = System.currentTimeMillis()
        // Attributes are set once before any data source, marking playback as music media.
        mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
        )
        onCreateViews()

        // Fetches hub content with the goal in seconds, then ensures the countdown service is
        // running.
        viewModel.fetchWellnessHub(this, (getGoalTime(this)!! /1000).toInt())
        ensureLockServiceRunning()
        val customApps = intent?.getStringArrayListExtra("intent_key_custom_whitelist_apps")
        // A custom app list replaces the shared whitelist before any whitelist dialog can load it.
        if (customApps != null) {
            FullLockService.whitelist.clear()
            FullLockService.whitelist.addAll(customApps)
        }
        // Solo live sessions join by tag; group live sessions load details by session id instead.
        if (intent.getBooleanExtra("intent_key_is_live", false) && intent.getBooleanExtra("intent_key_is_group_live", false).not()) {
            val currentTag = getCurrentTagFromIntent(this)
            if (currentTag != null) viewModel.joinLiveTag(currentTag)
        }
        if (intent.getBooleanExtra("intent_key_is_group_live", false) && intent.hasExtra("intent_key_live_session_id")) {
            liveSessionId = intent.getStringExtra("intent_key_live_session_id") ?: ""
            if (liveSessionId.isNotEmpty()) viewModel.fetchLiveSessionDetails(this, liveSessionId, 0)
        }
        registerScreenReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the early return in onCreate, where nothing was registered.
        if (!::viewModel.isInitialized) return
        if (isTrackPlaying) {
            mediaPlayer.pause()
            isTrackPlaying = false
            mediaPlayer.reset()
            mediaPlayer.release()
            handler.removeCallbacksAndMessages(null)
        }
        // Casual sessions flush the store here too; finishLock also flushes on a normal end.
        if (!isFullLockActivity()) SessionStore.flush()
        unregisterReceiver(screenReceiver)
        viewModel.leaveLiveSession(this, liveSessionId)
    }

    override fun onResume() {
        super.onResume()
        // Cancels onStop's pending check, so coming back within a second triggers no warning.
        resumeHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        viewModel.attachView(this)
        isLeaving = false
        // Returning cancels the 10-second finish check and clears isLeaving.
        handler.removeCallbacksAndMessages(null)
        registerReceiver(countdownReceiver, IntentFilter("com.evnelio.app.countdownbroadcast"))
        EvnelioApplication.helper.setImmersiveStatusBar(pbMainTimer, this, ContextCompat.getColor(this, R.color.primary900))
        if (intent.getBooleanExtra("intent_key_is_live", false)) {
            if (intent.getBooleanExtra("intent_key_is_group_live", false)) {
                startGroupLiveCountWatcher()
            } else startLiveCountWatcher()
            group_live_menu_button.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.group_live_menu_icon))
        }
        // Coming back to the activity ends an ongoing break after 700 ms.
        if (isOnBreak) Handler().postDelayed({ resumeFromBreak() }, 700)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(10098)
        // If the service has stopped while the activity was away, the session is closed here.
        if (!isServiceRunning(LockService::class.java)) {
            finishLock()
        }
    }

    override fun onStop() {
        super.onStop()
        // Countdown updates stop while the activity is not visible. The live-count loop is
        // cancelled at the end of this method.
        unregisterReceiver(countdownReceiver)
        EvnelioApplication.helper.setStatusBarColor(this)
        // Leaving the app while unlocked warns the user and ends the session after a delay
        resumeHandler.postDelayed({
            // One second after leaving, nothing happens if the keyguard is locked. A casual
            // session that is not on break, on a lit screen, gets a heads-up and the 10-second
            // finish check. A casual session on break gets the break notification and the paused
            // broadcast. Full lock gets neither.
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            if (keyguardManager != null) {
                if (!keyguardManager.isKeyguardLocked) {
                    if (!isFullLockActivity() && !isOnBreak && !isLockFinished && isScreenOn()) {
                        showHeadsUpNotification()
                        scheduleFinishCheck()
                    } else if (!isLockFinished && !isFullLockActivity() && isScreenOn()) {
                        showBreakNotification()
                        sendPausedNotification()
                    }
                }
            }
        }, 1000)
        coroutineJob?.cancel()
    }

    override fun onLiveSessionDetailsLoaded(response: LiveSessionDetailsResponse?) {
        attendingCount = response?.attendingCount ?: 0
        TransitionManager.beginDelayedTransition(ctlCasualLockContainer)
        ctlLiveContainer.show()
        imvAvatars.show()
        try {
            // Bolds the leading count: 12 attendees gives "12 members" with characters 0 to 2
            // bold.
            val message = "${response?.attendingCount} members"
            val liveCountString = SpannableString(message)
            val countLength = response?.attendingCount?.toString()?.length ?: 0
            liveCountString.setSpan(StyleSpan(Typeface.BOLD), 0, countLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtLiveCount.text = liveCountString
        } catch (e: Exception) {
            val message = "${response?.attendingCount} members"
            txtLiveCount.text = message
        }
    }

    override fun hideProgress(isLive: Boolean) {
        // Wrapped in runOnUiThread so the presenter may call it from any thread. For live results,
        // the section labels and lists come back only once loading ends.
        runOnUiThread {
            pbWellnessHub.gone()
            if (isLive) {
                txtNatureSoundsLabel.show()
                txtFeaturedContentLabel.show()
                recSounds.show()
                recTracks.show()
            }
        }
    }

    override fun onLiveTagLoaded(response: LiveTagResponse) {
        TransitionManager.beginDelayedTransition(ctlCasualLockContainer)
        ctlLiveContainer.show()
        try {
            val message = response.countString
            val liveCountString = SpannableString(message)
            // Finds the digits of totalCount with commas removed, then bolds them. With "57
            // people" and 57, characters 0 to 2 are bold. If the number is not found, setSpan
            // throws and the plain string is shown instead.
            val startIndex = message.replace(",", "").indexOf(response.totalCount.toString())
            val endIndex = message.replace(",", "").indexOf(response.totalCount.toString())+response.totalCount.toString().length
            liveCountString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtLiveCount.text = liveCountString
        } catch (e: Exception) {
            txtLiveCount.text = response.countString
        }
    }

    override fun showProgress(isLive: Boolean) {
        runOnUiThread {
            pbWellnessHub.show()
            if (isLive) {
                txtNatureSoundsLabel.gone()
                txtFeaturedContentLabel.gone()
                recSounds.gone()
                recTracks.gone()
            }
        }
    }

    override fun showMessage(message: String) {

    }

    @SuppressLint("SetTextI18n")
    override fun showWellnessHubs(response: ArrayList<WellnessHubResponse>, category: String) {
        // Any category other than "featured" relabels the content header with the search term.
        if(!category.equals("featured", true)) {
            txtFeaturedContentLabel.text = "Results for '$category'"
        }
        val soundSection = response.firstOrNull {it.sectionType.equals("Sounds", true)}
        val contentSection = response.firstOrNull { it.sectionType.equals("Content", true) }
        // The lists are rebuilt only when both a Sounds and a Content section are present;
        // otherwise the previous lists stay.
        if (soundSection != null && contentSection != null ) {
            val soundAdapter = SoundAdapter(soundSection.content) { sound, _ -> playTrack(sound.url, true) }
            val contentCardsAdapter = ContentCardsAdapter(contentSection.content) { content, _ -> playTrack(content.url, false) }
            recSounds.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            recTracks.layoutManager = LinearLayoutManager(this)
            recSounds.adapter = soundAdapter
            recTracks.adapter = contentCardsAdapter
            val lp = (recTracks.layoutParams as ConstraintLayout.LayoutParams)
            // Pads the track list by the nav bar, the player height and 32 dp so the last card can
            // scroll clear of the player.
            lp.bottomMargin = getNavBarHeight(this)+ctlPlayerCOntainer.height+dpToPixelsInt(32)
            recTracks.layoutParams = lp
        }
    }

    private fun resumeFromBreak() {
        elapsedTime += pauseDuration
        // Closes the open break into breakTotal. A break started 90,000 ms ago on top of 60,000 ms
        // gives 150,000 ms.
        if (breakStarts.size-breakEnds.size == 1) breakTotal += System.currentTimeMillis()-breakStarts.last()
        breakEnds.add(System.currentTimeMillis())
        txtTagLeadingLabel.text = "Time spent on"

        if (areBreaksEnabled(this)) imvMainTimerControl.setImageResource(R.drawable.pause)
        isOnBreak = false
        val intent = Intent("com.evnelio.app.pausecountdownbroadcast")
        intent.setPackage(packageName)
        // The flag is cleared before the broadcast, so it carries false, meaning the countdown is
        // no longer paused.
        intent.putExtra("intent_key_is_countdown_paused", isOnBreak)
        sendBroadcast(intent)
        // Shows the welcome-back banner for 3 seconds with 300 ms fades.
        val fadeInProperty = welcomeBackBanner.animate().alpha(1f).translationY(48f.px)
        fadeInProperty.duration = 300

        Handler().postDelayed({
            val fadeOutOut = welcomeBackBanner.animate().alpha(0f).translationY(0f.px)
            fadeOutOut.duration = 300
        }, 3000)
    }

    private fun sendPausedNotification() {
        // Restricted to this app's package and carries the tag for the paused message.
        val intent = Intent("com.evnelio.app.pausedNotificationbroadcast")
        intent.setPackage(packageName)
        intent.putExtra("intent_key_tag_name", tagName)
        sendBroadcast(intent)
    }

    private fun scheduleFinishCheck() {
        // Gives the user 10 seconds to return. If onStart has not cleared isLeaving by then, the
        // session ends, with a failure notification unless a break is underway.
        isLeaving = true
        handler.postDelayed({
            if (isLeaving) {
                finishLock()
                if (!isOnBreak) {
                    showFailureNotification()
                }
            }
        }, 10000)
    }

    private fun identifyIntercomUser() {
        val registration = Registration.create().withEmail(UserSession.getInstance().username)
        val stringBuilder = StringBuilder()
        // Joins group codes with ", " after each code, so groups A and B produce "A, B, ".
        for (group in UserSession.getInstance().groups) {
            stringBuilder.append(group.groupCode)
            stringBuilder.append(", ")
        }
        Purchases.sharedInstance.getPurchaserInfoWith { purchaserInfo ->
            val isPremium = purchaserInfo.entitlements.active.isNotEmpty()
            val userAttributes = UserAttributes.Builder()
                    .withName(UserSession.getInstance().displayName)
                    .withCustomAttribute("Premium", isPremium)
                    .withCustomAttribute("Groups_In", stringBuilder.toString())
                    .withCustomAttribute("User_Type", UserSession.getInstance().userType)
                    .build()
            registration.withUserAttributes(userAttributes)
            Intercom.client().registerIdentifiedUser(registration)
            try {
                // The push token is sent once, and a Hawk flag remembers that it was sent.
                // Exceptions here are swallowed so the messenger still opens.
                if (!Hawk.contains("sentIntercomFCMID")) {
                    FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            return@addOnCompleteListener
                        }
                        if (task.result == null) return@addOnCompleteListener
                        val token = task.result!!.token
                        IntercomPushClient().sendTokenToIntercom(application, token)
                        Hawk.put("sentIntercomFCMID", true)
                    }
                }
            } catch (e: Exception) {}
            Intercom.client().displayMessenger()
        }
    }

    private fun showOnBreak() {
        // The flag is set first so the broadcast below carries true.
        isOnBreak = true
        txtTagLeadingLabel.text = "On break from"
        if (areBreaksEnabled(this)) imvMainTimerControl.setImageResource(R.drawable.play)
        val intent = Intent("com.evnelio.app.pausecountdownbroadcast")
        intent.setPackage(packageName)
        intent.putExtra("intent_key_is_countdown_paused", isOnBreak)
        sendBroadcast(intent)
    }

    private fun sendSessionSummary() {
        // Focus time in the summary is elapsed minus breakTotal. Up to the local declaration
        // below, intent still refers to the activity's launch intent.
        val summary = SessionData(intent.getLongExtra("intent_key_goal_time", 0L), timerState.elapsedTime-breakTotal, timerState.remainingTime, breakCount, breakTotal, tagName, isFullLockActivity(), intent.getBooleanExtra("intent_key_is_group_live", false),
                attendingCount, isWhiteListEnabled(this),
                intent?.getStringArrayListExtra("intent_key_custom_whitelist_apps")
                        ?: arrayListOf())
        // The ongoing record carries the session start, the current time and both break lists, so
        // the break history can be rebuilt.
        val sessionRecord = OngoingSessionRecord(sessionStart, tagName, System.currentTimeMillis(), intent.getBooleanExtra("intent_key_is_full_lock", false), getGoalTime(this)!!,
                breakStarts, breakEnds)
        val gson = Gson()
        // From here on, intent is the new broadcast, which is restricted to this package.
        val intent = Intent("com.evnelio.app.sessionSummaryNotificationBroadcast")
        intent.setPackage(packageName)
        intent.putExtra("intent_key_session_summary", gson.toJson(summary))
        intent.putExtra("intent_key_ongoing_session_record", gson.toJson(sessionRecord))
        sendBroadcast(intent)
    }

    /**
     * Returns true when the device is interactive, when the session user is premium, or when any
     * display is in a state other than STATE_OFF.
     */
    fun isScreenOn(): Boolean {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        val isOffScreen = !pm.isInteractive
        val screens = (getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).displays
        var isDisplayOn = false
        for (display in screens) {
            val state = display.state
            if ((state != Display.STATE_OFF)) isDisplayOn = true
        }
        return !isOffScreen || UserSession.getInstance().isPremium || isDisplayOn
    }

    private fun registerScreenReceiver() {
        // Receives screen on and off events for ScreenReceiver; onDestroy unregisters it.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(screenReceiver, filter)
    }

    /**
     * Never calls super, so back cannot leave the session; it only collapses an expanded sheet.
     */
    override fun onBackPressed() {
        if ((bottomSheetBehavior?.state ?: 0) == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onLiveSessionLoaded(response: LiveSessionResponse) {
        TransitionManager.beginDelayedTransition(ctlCasualLockContainer)
        ctlLiveContainer.show()
        try {
            val message = response.countString
            val liveCountString = SpannableString(message)
            // Same bolding as for tag counts: the digits of totalCount found in the text, with the
            // plain string as fallback.
            val startIndex = message.replace(",", "").indexOf(response.totalCount.toString())
            val endIndex = message.replace(",", "").indexOf(response.totalCount.toString())+response.totalCount.toString().length
            liveCountString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtLiveCount.text = liveCountString
        } catch (e: Exception) {
            txtLiveCount.text = response.countString
        }
    }

    override fun showPartnerInfo(partnerInfo: PartnerInfo) {
            PartnerInfoDialog.show(supportFragmentManager, partnerInfo)
    }

    private fun calcStartAngle(progress: Double): Int {
        // Converts percent progress to an arc angle offset by 270: progress 50 gives 180 + 270 =
        // 450.
        return (360 * progress / 100).toInt() + 270
    }

    companion object {
        /**
         * Used for heads-up, break and failure alerts on the lock-alerts channel. A tap opens the
         * dashboard or this activity, and the notification cancels itself.
         */
        fun buildNotification(context: Context, title: String, message: String, shouldLaunchDashboard: Boolean): Notification? {
            val intent = if (shouldLaunchDashboard) Intent(context, MainActivity::class.java)
            else Intent(context, LockActivity::class.java)
            // A random request code stops PendingIntents for the same target from being merged
            // with or overriding earlier ones.
            val pendingIntent = PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, NotificationChannels.LOCK_ALERTS_CHANNEL_ID)
            builder.setOngoing(false)
            builder.setContentTitle(title)
            builder.setStyle(NotificationCompat.BigTextStyle())
            builder.setContentText(message)
            builder.setSmallIcon(R.drawable.intercom_push_icon)
            builder.setContentIntent(pendingIntent)
            builder.setOnlyAlertOnce(false)
            builder.setAutoCancel(true)
            return builder.build()
        }
    }
}
