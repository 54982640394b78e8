/*
 * Dismisses editing on the create-group form, clearing focus from both text fields and then hiding
 * the keyboard.
 */
package com.evnelio.app.view.ui.community

import android.view.View
import com.evnelio.app.util.AppUtils

class SearchClearClickListener(private val fragment: CreateGroupFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.binding!!.apply {
            descriptionEdit.clearFocus()
            nameEdit.clearFocus()
            // The clicked view must be non-null whenever a context exists, or the !! throws.
            fragment.context?.let { AppUtils.hideKeyboard(it, v!!) }
        }
    }

}
