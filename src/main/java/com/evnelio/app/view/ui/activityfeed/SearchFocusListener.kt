/*
 * When the search field gains focus, sets emptyFeedAllowed on the view model, enters search mode
 * and logs the start of a search; losing focus does nothing.
 */
package com.evnelio.app.view.ui.activityfeed

import android.view.View
import com.evnelio.app.util.Analytics

/**
 * Handles focus changes of the activity feed search field.
 */
class SearchFocusListener(private val fragment: ActivityFeedFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, isFocused: Boolean) {
        if (isFocused) {
            fragment.viewModel.emptyFeedAllowed = true
            fragment.setSearchMode(true)
            Analytics.track("start user search", null)
        }
    }
}
