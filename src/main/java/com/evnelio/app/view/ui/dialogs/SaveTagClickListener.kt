/*
 * Sends the selected tag id, name and color to the picker's listener only when both id and name
 * are non-null, then always dismisses.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View

class SaveTagClickListener(private val fragment: TagPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val vm = fragment.viewModel

        val tagName = vm.selectedTagName.value
        val tagId = vm.selectedTag.value

        if (tagName != null && tagId != null) {
            fragment.listener.tagChanged(tagId, tagName, vm.selectedColorID)
        }
        fragment.dismiss()
    }
}
