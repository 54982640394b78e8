/*
 * True shows the tag spinner and false hides it. The picker's binding must still be present.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View

// Hide or show the tags spinner
class TagsLoadingVisibility(private val fragment: TagPickerDialog)
    : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding!!.scrollBinding.progressBar.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
