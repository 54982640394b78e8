/*
 * Frame layout that claims every touch and click, so while it is visible the views beneath it get
 * no input.
 */
package com.evnelio.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class LoadingOverlay(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun performClick(): Boolean {
        return true
    }
}
