// Stand-in for zhpan's ViewPagerIndicator IndicatorView (com.zhpan.indicator), which no registry here
// serves: draws one circle per page, the current page in the checked colour.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zhpan.indicator.option.IndicatorOptions

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var mIndicatorOptions = IndicatorOptions()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun notifyDataChanged() {
        requestLayout()
        invalidate()
    }

    /**
     * Empty here, so the dots only change on onPageSelected, whereas the library's IndicatorView
     * moves its slider with the scroll offset.
     */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    fun onPageSelected(position: Int) {
        mIndicatorOptions.currentPosition = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val options = mIndicatorOptions
        val width = options.pageSize * options.normalSliderWidth * 2
        setMeasuredDimension(width.toInt(), options.sliderHeight.coerceAtLeast(options.normalSliderWidth).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val options = mIndicatorOptions
        val radius = options.normalSliderWidth / 2
        for (page in 0 until options.pageSize) {
            paint.color = if (page == options.currentPosition) options.checkedSliderColor else options.normalSliderColor
            canvas.drawCircle(radius + page * options.normalSliderWidth * 2, height / 2f, radius, paint)
        }
    }
}
