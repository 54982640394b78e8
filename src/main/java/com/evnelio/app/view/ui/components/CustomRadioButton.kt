/*
 * Draws a radio button shifted toward the end by startPadding pixels. onDraw translates the canvas
 * before the standard drawing, and setting startPadding requests a fresh layout.
 */
package com.evnelio.app.view.ui.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class CustomRadioButton : AppCompatRadioButton {

    var startPadding = 0
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!, attrs
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!, attrs, defStyle
    )

    public override fun onDraw(canvas: Canvas) {
        val tx = startPadding
        val ty = 0
        // Only the drawing moves; the measured size stays as the superclass computed it.
        canvas.translate(tx.toFloat(), ty.toFloat())
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Converts dp to pixels using the display density and truncates the result: 12 dp at density
     * 2.5 gives 30 px.
     */
    fun setStartPaddingDp(startPaddingDp: Float) {
        val scale = context.resources.displayMetrics.density
        startPadding = (startPaddingDp * scale).toInt()
    }
}
