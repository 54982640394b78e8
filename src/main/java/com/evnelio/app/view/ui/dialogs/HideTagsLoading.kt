/*
 * Ignores its Boolean argument and always hides the spinner. It throws if the picker's binding has
 * already been cleared.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View

// Hide the tags spinner
class HideTagsLoading(private val fragment: TagPickerDialog)
    : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding!!.scrollBinding.progressBar.visibility = View.GONE
    }
}
