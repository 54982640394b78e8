package com.evnelio.app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearSnapHelper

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

/** Snaps a horizontal list so one item settles in the centre. */
class SnapHelperAttacher : LinearSnapHelper()
