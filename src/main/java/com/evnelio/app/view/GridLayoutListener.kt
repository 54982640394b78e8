/*
 * Repeats TimerGridFragment's grid sizing, once, after the watched view first gets laid out. It
 * picks how many cards fit across, sets that as the span count, and stores the capped card width
 * before applyThemeToProfiles.
 */
package com.evnelio.app.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.math.max
import kotlin.math.min

class GridLayoutListener(private val fragment: TimerGridFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removes itself first, so later layout passes never redo the sizing.
        view.removeOnLayoutChangeListener(this)
        var maxColumns = 1

        // Stops at the first count whose total width reaches the view's width. The decrement and
        // max keep the largest count strictly narrower, but never fewer than 1.
        while (view.width > TimerGridFragment.measureColumnWidth(fragment, maxColumns)) maxColumns++
        maxColumns--

        maxColumns = max(1, maxColumns)
        val cardWidth = if (maxColumns > 0) {
            (view.width - 2 * TimerGridFragment.SPACING - (maxColumns - 1) * TimerGridFragment.SPACING) / maxColumns
        } else {
            TimerGridFragment.CARD_WIDTH
        }
        // The fragment's view must still exist when this layout pass arrives, or the !! throws.
        val b2 = fragment.binding!!
        if (b2.recyclerView.layoutManager is GridLayoutManager) {
            (b2.recyclerView.layoutManager as GridLayoutManager).spanCount = maxColumns
        }
        fragment.viewModel.themeIndex = min(TimerGridFragment.MAX_COLUMN_WIDTH, cardWidth)
        fragment.viewModel.applyThemeToProfiles()
    }
}
