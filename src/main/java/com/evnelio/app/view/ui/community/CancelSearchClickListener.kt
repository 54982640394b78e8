package com.evnelio.app.view.ui.community

import android.view.View

/**
 * Click listener for search cancel button
 */
class CancelSearchClickListener(private val fragment: CommunityFragment):
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Leaves search mode regardless of the current query text.
        fragment.setSearchMode(false)
    }

}
