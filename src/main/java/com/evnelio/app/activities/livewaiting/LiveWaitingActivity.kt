/*
 * Runs the waiting screen shown before a group live session starts. onCreate reads the session id,
 * asks the view model to join, and starts a coroutine that refreshes the session repeatedly; the
 * view model is given this activity, which implements the LiveWaitingView callbacks. showSession
 * stores the session, fills in the attendee count and tag, shows one to four avatars, and either
 * counts down to the start time or moves on at once. Moving on opens LockActivity and closes this
 * screen. onDestroy stops the timer and polling and leaves the session.
 */
package com.evnelio.app.activities.livewaiting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.R
import com.evnelio.app.activities.revamp.lock.casuallock.LockActivity
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.network.models.LiveSession
import com.evnelio.app.network.models.LiveSessionDetailsResponse
import com.evnelio.app.util.dpToPixelsInt
import com.evnelio.app.util.gone
import com.evnelio.app.util.parseUtcJsDate
import com.evnelio.app.util.px
import com.evnelio.app.util.show
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveWaitingActivity : AppCompatActivity(), LiveWaitingView {
    /**
     * Set only after a session id is found in onCreate, so onDestroy checks sessionId before
     * touching it.
     */
    private lateinit var sessionWatcherJob: Job
    private lateinit var viewModel: LiveWaitingViewModel
    lateinit var sessionId: String
    private lateinit var loadingDialog: MessageDialog

    /**
     * Stays null until the first showSession; until then navigateToQuote does nothing.
     */
    private var liveSession: LiveSession? = null

    /**
     * Built only once, so later showSession calls from polling do not restart it even if the
     * reported start time changes.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Used for two attendees: hides avatars 3 and 4, then fades in avatars 1 and 2 while sliding
     * each about 10 dp to the right over 300 ms.
     */
    private fun showAvatarsFromThree() {
        gone(findViewById(R.id.imvAvatar3))
        gone(findViewById(R.id.imvAvatar4))
        findViewById<AppCompatImageView>(R.id.imvAvatar1).apply {
            alpha = 0f
            translationX -= dpToPixelsInt(10)
        }.animate()
            .alpha(1f)
            .translationXBy(10f.px).setDuration(300)
        findViewById<AppCompatImageView>(R.id.imvAvatar2).apply {
            alpha = 0f
            translationX = findViewById<AppCompatImageView>(R.id.imvAvatar1).translationX - dpToPixelsInt(10)
        }.animate().alpha(1f).translationXBy(10f.px).setDuration(300)
    }

    /**
     * Needs liveSession to be set. The goal time is duration times 1000, so 1500 becomes 1500000.
     * finish() then triggers onDestroy, which also leaves the session.
     */
    private fun navigateToQuote() {
        liveSession?.let {
            Intent(this, LockActivity::class.java).apply {
                putExtra("intent_key_tag_name", it.tag)
                putExtra("intent_key_goal_time", it.duration * 1000)
                putExtra("intent_key_is_exit_enabled", true)
                putExtra("intent_key_is_live", true)
                putExtra("intent_key_is_group_live", true)
                putExtra("intent_key_are_breaks_enabled", true)
                putExtra("intent_key_live_session_id", sessionId)
            }.also {
                startActivity(it)
            }
            finish()
        }
    }

    private fun setupCloseButton() {
        findViewById<AppCompatImageView>(R.id.imvCloseLiveWaiting).setOnClickListener {
            finish()
        }
        EvnelioApplication.setImmersiveStatusBar(
            findViewById<AppCompatImageView>(R.id.imvCloseLiveWaiting),
            this,
            ContextCompat.getColor(this, R.color.transparent)
        )
    }

    /**
     * Zero and one attendee both show a single avatar. Any value above 3, and any negative value,
     * falls into the else branch and shows all four.
     */
    private fun showAvatarsForCount(avatarCount: Int) {
        when (avatarCount) {
            0 -> showAvatarsFromTwo()
            1 -> showAvatarsFromTwo()
            2 -> showAvatarsFromThree()
            3 -> showAvatarsFromThreeAndFour()
            else -> animateAllAvatars()
        }
    }

    private fun setupLiveSessionWatcher() {
        // Polls the session every 15 seconds until the job is cancelled
        sessionWatcherJob = GlobalScope.launch {
            while (true) {
                viewModel.refreshSession(this@LiveWaitingActivity, sessionId)
                delay(15000)
            }
        }
    }

    /**
     * A 16 ms interval updates the label about once per frame. Example: 125000 ms left gives 125
     * s, shown as "2:05". Minutes never wrap into hours, so 3600000 ms shows "60:00".
     */
    private fun startCountdown(timeMillis: Long) {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(timeMillis, 16) {
                @SuppressLint("SetTextI18n")
                override fun onTick(p0: Long) {
                    val totalSeconds = p0 / 1000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    findViewById<TextView>(R.id.txtWaitCountdown).text = "$minutes:${seconds.toString().padStart(2, '0')}"
                }

                // Reached when the countdown runs out while the screen is open; cancelling the
                // timer in onDestroy prevents this call after the activity is gone.
                override fun onFinish() {
                    navigateToQuote()
                }
            }
            countDownTimer?.start()
        }
    }

    private fun animateAllAvatars() {
        findViewById<AppCompatImageView>(R.id.imvAvatar1).apply {
            alpha = 0f
            translationX -= dpToPixelsInt(10)
        }.animate()
            .alpha(1f)
            .translationXBy(10f.px).setDuration(300)
        // Avatars 2 to 4 start 10 dp left of avatar 1's already shifted position. From a
        // translation of 0, avatar 1 moves from -10 dp to about 0, and the others move from -20 dp
        // to about -10 dp.
        findViewById<AppCompatImageView>(R.id.imvAvatar2).apply {
            alpha = 0f
            translationX = findViewById<AppCompatImageView>(R.id.imvAvatar1).translationX - dpToPixelsInt(10)
        }.animate().alpha(1f).translationXBy(10f.px).setDuration(300)
        findViewById<AppCompatImageView>(R.id.imvAvatar3).apply {
            alpha = 0f
            translationX = findViewById<AppCompatImageView>(R.id.imvAvatar1).translationX - dpToPixelsInt(10)
        }.animate().alpha(1f).translationXBy(10f.px).setDuration(300)
        findViewById<AppCompatImageView>(R.id.imvAvatar4).apply {
            alpha = 0f
            translationX = findViewById<AppCompatImageView>(R.id.imvAvatar1).translationX - dpToPixelsInt(10)
        }.animate().alpha(1f).translationXBy(10f.px).setDuration(300)
    }

    private fun showAvatarsFromTwo() {
        gone(findViewById(R.id.imvAvatar2))
        gone(findViewById(R.id.imvAvatar3))
        gone(findViewById(R.id.imvAvatar4))
        findViewById<AppCompatImageView>(R.id.imvAvatar1).apply {
            alpha = 0f
            translationX -= dpToPixelsInt(10)
        }.animate()
            .alpha(1f)
            .translationXBy(10f.px).setDuration(300)
        // Only the single-avatar layout drops avatar 1's start margin; the other cases leave the
        // margin as it is.
        findViewById<AppCompatImageView>(R.id.imvAvatar1).layoutParams = (findViewById<AppCompatImageView>(R.id.imvAvatar1).layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = 0
        }
    }

    private fun showAvatarsFromThreeAndFour() {
        gone(findViewById(R.id.imvAvatar4))
        findViewById<AppCompatImageView>(R.id.imvAvatar1).apply {
            alpha = 0f
            translationX -= dpToPixelsInt(10)
        }.animate()
            .alpha(1f)
            .translationXBy(10f.px).setDuration(300)
        findViewById<AppCompatImageView>(R.id.imvAvatar2).apply {
            alpha = 0f
            translationX = findViewById<AppCompatImageView>(R.id.imvAvatar1).translationX - dpToPixelsInt(10)
        }.animate().alpha(1f).translationXBy(10f.px).setDuration(300)
        findViewById<AppCompatImageView>(R.id.imvAvatar3).apply {
            alpha = 0f
            translationX = findViewById<AppCompatImageView>(R.id.imvAvatar1).translationX - dpToPixelsInt(10)
        }.animate().alpha(1f).translationXBy(10f.px).setDuration(300)
    }

    /**
     * Wrapped in runOnUiThread so the view model can call this from any thread, including the
     * polling coroutine.
     */
    override fun showLoading() {
        runOnUiThread {
            loadingDialog.show()
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            loadingDialog.hide()
        }
    }

    /**
     * The isFinishing check keeps the dialog from being shown on a closing activity. A blank
     * message falls back to the generic join error text.
     */
    override fun showError(message: String) {
        runOnUiThread {
            if (!isFinishing) {
                MessageDialog.create(this, MessageDialog.DialogState.Success).apply {
                    setTitleText(getString(R.string.EXCLAMATION_MARKS))
                    setMessageText(message.takeIf { it.isNotBlank() } ?: getString(R.string.join_group_error_text))
                    setPrimaryButton(getString(R.string.okay), dismissAction)
                    setDismissable(true)
                }.show()
            }
        }
    }

    /**
     * Runs on the first load and again on every refresh. An attending count of 0 is shown as 1.
     */
    override fun showSession(liveSessionResponse: LiveSessionDetailsResponse) {
        liveSession = liveSessionResponse.session

        val userCount = liveSessionResponse.attendingCount
        val journeyName = liveSessionResponse.session.tag
        findViewById<AppCompatTextView>(R.id.txtWaitingUsersCount).text = (if (userCount == 0) 1 else userCount).toString()
        findViewById<AppCompatTextView>(R.id.txtWaitingLabel1).show()
        findViewById<AppCompatTextView>(R.id.txtWaitingLabel2).show()
        findViewById<TextView>(R.id.txtGroupSessionTag).text = "#$journeyName"

        val serverTime: Date? = liveSessionResponse.session.startTime.parseUtcJsDate()
        // A start time that cannot be parsed closes the screen with no error shown.
        if (serverTime == null) {
            finish()
        } else {
            val remaining: Long = serverTime.time - System.currentTimeMillis()
            // A start time already in the past skips the countdown. Otherwise a start 90 s from
            // now gives a countdown of 90000 ms.
            if (remaining < 0L) {
                navigateToQuote()
            } else {
                startCountdown(remaining)
            }
        }

        // Runs on every refresh, so the avatar fade-in replays each time the session is polled.
        showAvatarsForCount(liveSessionResponse.attendingCount)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_waiting)
        // Created before the id check, so the loading dialog exists whatever path onCreate takes.
        loadingDialog = MessageDialog.create(this, MessageDialog.DialogState.Loading).apply {
            setTitleText("Loading")
            setDismissable(false)
        }
        // Returning here skips the watcher and the view model, which is why onDestroy stops early
        // when sessionId is unset.
        if (intent.getStringExtra("intent_key_live_session_id") == null) {
            finish()
            return
        }
        sessionId = intent.getStringExtra("intent_key_live_session_id")!!
        viewModel = ViewModelProviders.of(this).get(LiveWaitingViewModel::class.java)
        setupLiveSessionWatcher()
        setupCloseButton()
        viewModel.joinSession(this, sessionId)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        // sessionWatcherJob and viewModel are set only after sessionId, so this guard covers all
        // three.
        if (!::sessionId.isInitialized) return
        sessionWatcherJob.cancel()
        viewModel.leaveSession(this, sessionId)
    }

    /**
     * A single stateless listener shared by every error dialog; it only dismisses the dialog it
     * belongs to.
     */
    private object dismissAction : MessageDialog.ButtonListener {
        override fun onPressed(message: MessageDialog) {
            message.dismiss()
        }
    }
}
