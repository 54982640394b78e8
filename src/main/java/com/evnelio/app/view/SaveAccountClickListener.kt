/*
 * On click, saves the edit-account name input's current text through the view model. The text may
 * be null.
 */
package com.evnelio.app.view

import android.view.View

class SaveAccountClickListener(private val activity: FLPEditAccountActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.saveName(activity.binding.nameInput.text?.toString())
    }
}
