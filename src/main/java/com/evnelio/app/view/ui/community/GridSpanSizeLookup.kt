package com.evnelio.app.view.ui.community

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span size lookup for the grid layout manager. Positions listed in the view model's
 * visibleIndices span the full row, all others span one column.
 */
class GridSpanSizeLookup(private val fragment: CommunityFragment, val spanState: Int) : GridLayoutManager.SpanSizeLookup() {
    /**
     * spanState must equal the layout manager's spanCount, or full-row items will not fill the
     * row.
     */
    override fun getSpanSize(position: Int): Int {
        return if (fragment.viewModel.visibleIndices.contains(position)) {
            spanState
        } else 1
    }

}
