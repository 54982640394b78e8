package com.evnelio.app.view.ui.dialogs

import android.text.Editable
import android.text.TextWatcher

class SpaceStrippingWatcher(private val dialog: TagDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // strip spaces out of the input
        when (s?.contains(" ") == true) {
            // the input contains a space
            true -> {
                // setText calls this watcher again; the new text has no space, so that nested call
                // does nothing.
                dialog.binding!!.inputText.setText(s.toString().replace(" ", ""))
                // setText puts the cursor at the start, so it is moved back to the end.
                dialog.binding!!.inputText.setSelection(dialog.binding!!.inputText.text?.length ?: 0)
            }
            // the input does not contain a space
            false -> {}
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
