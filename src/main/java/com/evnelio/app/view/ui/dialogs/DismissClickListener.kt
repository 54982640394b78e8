/*
 * Closes the tag picker on tap without reporting any choice to its listener.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View

class DismissClickListener(private val fragment: TagPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
