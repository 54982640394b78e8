/*
 * Shows the end-of-session summary built from the launching intent's extras and, once loaded, the
 * most recent past session from the stats service. onCreate sets the layout, asks the view model
 * to load stats with this activity as the view, then renders the extras synchronously. The stats
 * result arrives later on the main thread through the view callbacks below. The extras carry
 * durations in milliseconds, a break count, the tag name and flags that choose the group-live or
 * solo layout and whether last-session details appear. The stats button broadcasts to the
 * dashboard and closes; the cancel image only closes.
 */
package com.evnelio.app.activities.revamp.sessionsummary

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.network.models.ProductivityStatResponse
import com.evnelio.app.util.clearSessionSummary
import com.evnelio.app.util.formatDate
import com.evnelio.app.util.formatDuration
import com.evnelio.app.util.goneAll
import com.evnelio.app.util.gone
import com.evnelio.app.util.invisibleAll
import com.evnelio.app.util.requestInAppReview
import com.evnelio.app.util.show
import com.evnelio.app.util.showAll
import java.util.Locale

class SessionSummaryActivity : AppCompatActivity(),SessionSummaryView {

  private lateinit var viewModel: SessionSummaryViewModel

  @SuppressLint("SetTextI18n")
  private fun renderSummary() {
    window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    EvnelioApplication.setImmersiveStatusBar(
      findViewById<TextView>(R.id.txtWellDone), this, ContextCompat.getColor(this, R.color.evnelio_black))

    // Absent extras read as 0, false or null; the time extras are treated as milliseconds below.
    val goalTime = intent.getLongExtra("intent_key_goal_time", 0)
    val lockTimeElapsed = intent.getLongExtra("intent_key_lock_elapsed_time", 0)
    val lockTimeLeft = intent.getLongExtra("intent_key_lock_time_left", 0)
    val breakCount = intent.getIntExtra("intent_key_break_count", 0)
    val breakTime = intent.getLongExtra("intent_key_break_time", 0)
    val tagName = intent.getStringExtra("intent_key_tag_name")
    val isGroupLive = intent.getBooleanExtra("intent_key_is_group_live", false)

    findViewById<TextView>(R.id.txtTotalTimeSummary).text = formatDuration(lockTimeElapsed)
    // Goal and break times are cut to whole seconds before formatting, e.g. 90,500 ms becomes 90.
    findViewById<TextView>(R.id.txtSummaryGoal).text = FormatUtils.formatDurationShort(this, (goalTime / 1000).toInt())
    findViewById<TextView>(R.id.txtBreakTime).text = FormatUtils.formatDurationShort(this, (breakTime / 1000).toInt())
    findViewById<TextView>(R.id.txtBreakCount).text = breakCount.toString()
    // Integer division floors to whole minutes: 5,399,999 ms gives 89, not 90.
    val timeLockedInMinutes = (lockTimeElapsed / 1000 / 60).toInt()
    // Compares against the user's stored goal, not the goal extra, and truncates: 90 minutes
    // against a goal of 120 gives 75.0, shown as "75 %". Nothing caps it at 100.
    val percentFilled = (timeLockedInMinutes.toDouble() / UserSession.getInstance().goalTime * 100).toInt()
    findViewById<TextView>(R.id.txtGoalPercentage).text = "$percentFilled %"
    // These keep their layout space while hidden; showStats later reveals the time and tag views.
    invisibleAll(arrayListOf(findViewById<TextView>(R.id.txtLastSessionTime), findViewById<TextView>(R.id.txtOnSummary), findViewById<TextView>(R.id.txtLastSessionTag)))
    // Full-lock sessions drop the last-session details; gone also removes their layout space.
    if (isFullLock) {
      goneAll(arrayListOf(findViewById<TextView>(R.id.txtSummaryLastSessionDetails), findViewById<TextView>(R.id.txtSummaryLastSessionLabel),
        findViewById<TextView>(R.id.txtSummaryLastSessionTagName), findViewById<TextView>(R.id.txtSummaryLastSessionTagLabel)))

    }

    findViewById<Button>(R.id.btnSummaryStats).setOnClickListener {
      val intent = Intent("com.evnelio.app.openStatsBroadcast") // dashboard MainActivity.OPEN_STATS_BROADCAST
      sendBroadcast(intent)
      finish()
      requestInAppReview(this,this)
    }


    findViewById<ImageView>(R.id.imgSummaryCancel).setOnClickListener {
      finish()

    }



    // Clear notification
    NotificationManagerCompat.from(this).cancel(204)

    if (isGroupLive) {
      findViewById<TextView>(R.id.txtTotalTimeSummary).text = formatDuration(lockTimeElapsed)
      findViewById<ConstraintLayout>(R.id.ctlGroupLiveSessionSummary).show()
      // Defaults to one member when the extra is missing.
      val memberCount = intent.getIntExtra("intent_key_member_count", 1)

      // With duration text D, tag t and count n this reads "D on #t with", then a line "n of your
      // group members"; a null tag is printed as null.
      val groupSummaryCompleteText = formatDuration(lockTimeElapsed) +
        " " + "on #" + tagName + " with\n" +
        memberCount + " of your group members"
      val ssb = SpannableString(groupSummaryCompleteText)
      // Colors exactly the duration prefix, from index 0 to its length.
      ssb.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this, R.color.group_summary_time)), 0,
        formatDuration(lockTimeElapsed).length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )
      // Colors just one character; indexOf takes the first '#', which is the tag marker unless the
      // duration text itself contains one.
      ssb.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this, R.color.majority)),
        groupSummaryCompleteText.indexOf('#'),
        groupSummaryCompleteText.indexOf('#') + 1,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )
      findViewById<TextView>(R.id.txtGroupSummaryTimeAndMember).text = ssb
      // Uses the clock at render time, not the session's time, upper-cased in the default locale.
      findViewById<TextView>(R.id.txtGroupSessionDate).text =
          formatDate(System.currentTimeMillis(), "MMM-dd-yyyy").uppercase(Locale.getDefault())
    } else {
      findViewById<ConstraintLayout>(R.id.ctlGroupLiveSessionSummary).gone()

      findViewById<TextView>(R.id.txtWellDone).text = "Well done, ${UserSession.getInstance().firstName}!"
      // A null tag name shows as "#null".
      findViewById<TextView>(R.id.txtSummaryTag).text = "#$tagName"
      findViewById<TextView>(R.id.txtSummaryDate).text = formatDate(System.currentTimeMillis(), "MMM-dd-yyyy").uppercase(Locale.getDefault())

    }

  }

  override fun showLoading() {
    findViewById<ProgressBar>(R.id.pbSummary).show()
  }

  override fun hideLoading() {
    findViewById<ProgressBar>(R.id.pbSummary).gone()
  }

  override fun showError(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
  }

  override fun showStats(stats: ProductivityStatResponse) {
    // A null or empty list leaves the last-session views hidden; only the first entry is used.
    stats.lastThreeSessions?.takeUnless {
      it.isEmpty()
    }?.also {
      val last = it[0]
      showAll(arrayListOf(findViewById<TextView>(R.id.txtLastSessionTime), findViewById<TextView>(R.id.txtLastSessionTag)))
      // The text is split at its last newline, the part before going to the time view and the part
      // after to the tag view; without a newline both views get the whole string.
      findViewById<TextView>(R.id.txtLastSessionTime).text = last.mostRecentActivity.substringBeforeLast('\n')
      findViewById<TextView>(R.id.txtLastSessionTag).text = last.mostRecentActivity.substringAfterLast('\n')
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout must be set first because loadSummary calls showLoading, which looks up the
    // progress bar.
    setContentView(R.layout.activity_session_summary)
    viewModel = ViewModelProvider(this).get(SessionSummaryViewModel::class.java)
    // The result is delivered through the main thread after onCreate returns, so renderSummary has
    // already hidden the last-session views and showStats can reveal them.
    viewModel.loadSummary(this)
    renderSummary()
    clearSessionSummary(this)

  }

}
