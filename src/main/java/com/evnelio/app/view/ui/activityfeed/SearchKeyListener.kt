/*
 * Routes Enter to a feed search and Back to leaving search mode.
 */
package com.evnelio.app.view.ui.activityfeed

import android.view.KeyEvent
import android.view.View

/**
 * Consumes and acts on Enter and Back only; other keys reach the field.
 */
class SearchKeyListener(
    private val fragment: ActivityFeedFragment
) : View.OnKeyListener {
    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Actions run only on key down, but Enter and Back are consumed on key up too.
        if (event?.action == KeyEvent.ACTION_DOWN) when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                fragment.hideKeyboard()
                fragment.viewModel.apply {
                    // The query is stored before searchFeed runs so the search uses the current
                    // input text.
                    searchQuery = fragment.binding!!.searchInput.text.toString()
                    fragment.viewModel.searchFeed()
                }
            }
            KeyEvent.KEYCODE_BACK -> {
                fragment.setSearchMode(false)
            }
        }
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK
    }
}
