package com.evnelio.app.view.ui.community

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener for the list. Hides the keyboard when the user starts dragging the list
 * while the search field has focus.
 */
class ScrollListener(private val fragment: CommunityFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the start of a user drag counts. Programmatic or settling scrolls keep the
        // keyboard.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (fragment.binding!!.searchInput.hasFocus()) {
                fragment.hideKeyboard()
            }
        }
    }


}
