package com.evnelio.app.util

import android.view.View

// Enabled-state helpers of the middle generation's set-up screens, in both forms they call.

/** The counterpart of View.enable (LockSessionUtils). */
fun View.disable() {
    isEnabled = false
}

@JvmName("enableView")
fun enable(view: View) = view.enable()

@JvmName("disableView")
fun disable(view: View) = view.disable()

/** Shows the view (the form the schedule screen calls). */
@JvmName("show2View")
fun show2(view: View) = view.show()

@JvmName("dpToPixelsIntOf")
fun Int.dpToPixelsInt(): Int = dpToPixelsInt(this)
