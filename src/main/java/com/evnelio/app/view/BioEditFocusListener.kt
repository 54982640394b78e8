/*
 * Shows the profile screen's delete and save buttons while the watched view has focus, and hides
 * them when it loses focus.
 */
package com.evnelio.app.view

import android.view.View
import androidx.core.view.isVisible

class BioEditFocusListener(private val activity: FLPProfileActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View, hasFocus: Boolean,
    ) {
        activity.binding.deleteButton.isVisible = hasFocus
        activity.binding.saveButton.isVisible = hasFocus
    }
}
