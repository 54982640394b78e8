/*
 * Sizes the community grid once, from the list's measured width. The loop picks the column count,
 * the item width is derived from it, and the results go to the GridLayoutManager and the view
 * model. The first community load starts only after this sizing.
 */
package com.evnelio.app.view.ui.community

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.math.min

/**
 * Layout change listener for the grid list. Grid span changes depending on available width in layout.
 */
class LayoutChangeListener(private val fragment: CommunityFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this run only for the first layout pass.
        v.removeOnLayoutChangeListener(this)

        // counts how many columns fit into the available width
        var spanState = 1
        while (v.width > CommunityFragment.gridWidthForColumns(spanState)) {
            spanState++
        }

        // The loop stops at the first count that no longer fits, so one is subtracted; e.g. if 4
        // columns would not fit, spanState becomes 3.
        spanState--
        val itemWidth = if (spanState > 0) {
            (v.width
                    - (CommunityFragment.gridSpacing * 2)
                    - ((spanState - 1) * CommunityFragment.gridSpacing)) / spanState
        } else {
            // A width that fits not even one column gives 0 columns here, so the default item
            // width is used.
            CommunityFragment.itemWidth
        }

        // E.g. width 1000, spacing 10, 3 columns: (1000 - 20 - 20) / 3 = 320, i.e. two outer
        // margins and two gaps; the count itself never drops below 1.
        spanState = spanState.coerceAtLeast(1)
        if (fragment.binding!!.postList.layoutManager is GridLayoutManager) {
            (fragment.binding!!.postList.layoutManager as GridLayoutManager).spanCount = spanState
            (fragment.binding!!.postList.layoutManager as GridLayoutManager).spanSizeLookup =
                GridSpanSizeLookup(fragment, spanState)
        }
        // The item width is capped at maxItemWidth.
        fragment.viewModel.defaultTab = min(CommunityFragment.maxItemWidth, itemWidth)

        if (fragment.viewModel.firstLoad) {
            fragment.viewModel.loadCommunity()
        }
    }

}
