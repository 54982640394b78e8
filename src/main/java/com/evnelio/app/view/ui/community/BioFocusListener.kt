package com.evnelio.app.view.ui.community

import android.view.View
import app.databinding.CreateGroupBinding3

class BioFocusListener(private val fragment: CreateGroupFragment) : View.OnFocusChangeListener {

    /**
     * Null outside the fragment's view lifetime; the !! uses below then throw.
     */
    private val binding: CreateGroupBinding3? get() = fragment.binding

    // headerText is shown only while the bio is blank and unfocused; a blank bio is cleared then.
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val hide = !binding!!.descriptionEdit.text.isNullOrBlank() || hasFocus
        if (!hide) {
            // A whitespace-only bio becomes empty, so it is not kept as content.
            binding!!.descriptionEdit.setText(null)
        }
        binding!!.headerText.visibility = if (hide) View.GONE else View.VISIBLE
        // Recomputes whether saving is allowed, since the text may have just changed.
        fragment.syncFormState()
    }
}
