package com.evnelio.app.util

import android.content.Context

private const val REVIEW_PREFS = "review_counter"
private const val KEY_FIRST_LAUNCH = "first_launch_time"
private const val KEY_LAUNCH_COUNT = "launch_count"

/**
 * Counts app starts for the review prompt: records the time of the first start and adds one to
 * the start count on every call (once per process start, from the Application).
 */
fun initReviewCounter(context: Context) {
    val prefs = context.getSharedPreferences(REVIEW_PREFS, Context.MODE_PRIVATE)
    val editor = prefs.edit()
    if (!prefs.contains(KEY_FIRST_LAUNCH)) {
        editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
    }
    editor.putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1)
    editor.apply()
}
