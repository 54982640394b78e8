package com.evnelio.app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.android.play.core.review.ReviewManagerFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// View helpers of the middle generation (revamp screens).

fun dpToPixelsInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The form the live waiting screen calls: the same as [View.gone]. */
@JvmName("goneView")
fun gone(view: View) {
    view.gone()
}

fun goneAll(views: List<View>) {
    views.forEach { it.visibility = View.GONE }
}

fun invisibleAll(views: List<View>) {
    views.forEach { it.visibility = View.INVISIBLE }
}

fun showAll(views: List<View>) {
    views.forEach { it.visibility = View.VISIBLE }
}

fun String.underline(): SpannableString =
    SpannableString(this).apply { setSpan(UnderlineSpan(), 0, length, 0) }

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** A duration in milliseconds as hours and minutes, e.g. "1 hr 20 min". */
fun formatDuration(millis: Long): String = AppUtils.formatDuration((millis / 1000).toInt())

fun formatDate(timeMillis: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

/** Forgets the summary of the finished lock session that the lock service kept. */
fun clearSessionSummary(context: Context) {
    PrefsHelper(context).remove("PREF_KEY_SESSION_SUMMARY")
}

/** Asks Play for its in-app review card over the given activity. */
fun requestInAppReview(context: Context, activity: Activity) {
    val manager = ReviewManagerFactory.create(context)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
    }
}

/** Snaps a horizontal list so one item settles in the centre. */
class SnapHelperAttacher : LinearSnapHelper() {
    /** The lock set-up screen's name for attachToRecyclerView. */
    fun attachTo(recyclerView: androidx.recyclerview.widget.RecyclerView) = attachToRecyclerView(recyclerView)
}
