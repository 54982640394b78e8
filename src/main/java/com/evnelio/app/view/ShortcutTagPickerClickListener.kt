package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.TagPickerDialog

/**
 * Tap listener to pick a tag for a custom task timer shortcut.
 */
internal class ShortcutTagPickerClickListener(private val shortcutActivity: FLPManageShortcutActivity) :
    View.OnClickListener {
    /** Opens a dialog to select the timer tag. */
    override fun onClick(view: View) {
        // The dialog receives the activity's view model rather than one of its own. The tag names
        // it in the fragment manager.
        val pickerDialog = TagPickerDialog(shortcutActivity.viewModel, "custom task timer")
        pickerDialog.show(shortcutActivity.supportFragmentManager, "TagPickerFragment")
    }
}
