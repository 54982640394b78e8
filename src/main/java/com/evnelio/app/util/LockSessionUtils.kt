package com.evnelio.app.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson

/**
 * What the revamp lock screen tells its service about the running session (all times in
 * milliseconds), and what the service keeps as the finished session's summary.
 */
data class SessionData(
    val goalTime: Long,
    val elapsedTime: Long,
    val remainingTime: Long,
    val breakCount: Int,
    val breakTime: Long,
    val tagName: String?,
    val isFullLock: Boolean,
    val isGroupLive: Boolean,
    val memberCount: Int,
    val isWhitelistEnabled: Boolean,
    val customWhitelistApps: ArrayList<String>
)

/** Keeps the finished lock session's summary where the session summary screen's callers look for it. */
fun saveSummary(
    context: Context,
    goalTime: Long,
    elapsedTime: Long,
    remainingTime: Long,
    breakCount: Int,
    breakTime: Long,
    tagName: String?,
    isFullLock: Boolean,
    isGroupLive: Boolean,
    memberCount: Int,
    isWhitelistEnabled: Boolean,
    customWhitelistApps: ArrayList<String>
) {
    val summary = SessionData(goalTime, elapsedTime, remainingTime, breakCount, breakTime, tagName, isFullLock,
        isGroupLive, memberCount, isWhitelistEnabled, customWhitelistApps)
    PrefsHelper(context).putString("PREF_KEY_SESSION_SUMMARY", Gson().toJson(summary))
}

/** The class name to log under. */
fun getClassSimpleName(any: Any): String = any.javaClass.simpleName

/** Whether this lock screen was opened as the full lock (the lock service opens it so). */
fun Activity.isFullLockActivity(): Boolean = intent?.getBooleanExtra("intent_key_is_full_lock", false) ?: false

/** Whether a service of this class is running in the app. */
@Suppress("DEPRECATION")
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

/** This many dp, in pixels. */
val Float.px: Float get() = this * Resources.getSystem().displayMetrics.density

fun View.enable() {
    isEnabled = true
}

/** Height of the navigation bar, 0 when the device has none. */
fun getNavBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

/** Puts the given space, in pixels, between the items of a horizontal list. */
class HorizontalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
    }
}

/**
 * Opens the session summary screen for the finished lock session the lock service kept, once:
 * the kept summary is forgotten as the screen opens. Does nothing when no summary is kept.
 */
fun openSessionSummary(context: Context) {
    val json = PrefsHelper(context).getString("PREF_KEY_SESSION_SUMMARY") ?: return
    val summary = Gson().fromJson(json, SessionData::class.java) ?: return
    clearSessionSummary(context)
    val intent = android.content.Intent(context,
        com.evnelio.app.activities.revamp.sessionsummary.SessionSummaryActivity::class.java).apply {
        putExtra("intent_key_goal_time", summary.goalTime)
        putExtra("intent_key_lock_elapsed_time", summary.elapsedTime)
        putExtra("intent_key_lock_time_left", summary.remainingTime)
        putExtra("intent_key_break_count", summary.breakCount)
        putExtra("intent_key_break_time", summary.breakTime)
        putExtra("intent_key_tag_name", summary.tagName)
        putExtra("intent_key_is_full_lock", summary.isFullLock)
        putExtra("intent_key_is_group_live", summary.isGroupLive)
        putExtra("intent_key_member_count", summary.memberCount)
    }
    context.startActivity(intent)
}
