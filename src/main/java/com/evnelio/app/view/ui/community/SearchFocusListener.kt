package com.evnelio.app.view.ui.community

import android.view.View

/**
 * Focus listener for search bar. Switches into search mode when the field gains focus.
 */
class SearchFocusListener(val fragment: CommunityFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only gaining focus enters search mode. Losing focus leaves the mode unchanged.
        if (hasFocus) {
            // Set before switching modes.
            fragment.viewModel.pending = true
            fragment.setSearchMode(true)
        }
    }

}
