package com.evnelio.app.view.ui.community

import android.view.KeyEvent
import android.view.View

/**
 * Key listener for search bar text field.
 */
class SearchKeyListener(val fragment: CommunityFragment) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) when(keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                fragment.hideKeyboard()
                fragment.viewModel
                // The query is read from the field at submit time, not while typing.
                fragment.viewModel.searchQuery = fragment.binding!!.searchInput.text.toString()
                fragment.viewModel.searchCommunity()
            }
            KeyEvent.KEYCODE_BACK -> { //cancel search
                fragment.setSearchMode(false)
            }
        }
        // Only the keys handled above are consumed; all others reach the field's default handling.
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK
    }

}
