package com.evnelio.app.view.ui.community

import android.view.View

/**
 * Shows [nameText] only while the field is blank and not focused.
 */
class SearchFocusChangeListener(private val fragment: CreateGroupFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.binding!!.apply {
            val visibility = if (!descriptionEdit.text.isNullOrBlank() || hasFocus) {
                View.GONE
            } else {
                // Blank text is replaced with null so whitespace does not persist.
                descriptionEdit.text = null //resets blank text
                View.VISIBLE
            }
            nameText.visibility = visibility
            // Runs after the visibility change so the form state sees the final field state.
            fragment.syncFormState()
        }
    }

}
