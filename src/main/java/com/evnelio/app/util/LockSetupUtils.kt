package com.evnelio.app.util

import android.app.Activity
import android.content.Context
import com.evnelio.app.backend.PresetLockType

// Helpers of the middle generation's lock set-up screen.

/** Whether the screen was opened to set up a full lock (its "lockSetupType" extra). */
fun isFullLockSetup(context: Context): Boolean =
    (context as? Activity)?.intent?.getSerializableExtra("lockSetupType") == PresetLockType.full

/** Width of the screen in pixels. */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels
