/*
 * On tap, passes this chip's tag id, name and color to the picker's view model as the new
 * selection.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View
import tagmodel.Tag

class TagSelectClickListener(
        private val fragment: TagPickerDialog,
        private val tag: Tag) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.selectTag(tag.identifier, tag.tag, tag.colorID)
    }
}
