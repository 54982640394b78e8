/*
 * On click, shows a tag picker bound to the add-time activity's view model, labelled with the "add
 * manual session" source string.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.TagPickerDialog

class AddTimeTagPickerClickListener(private val activity: FLPAddTimeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        TagPickerDialog(activity.viewModel, "add manual session")
            .show(activity.supportFragmentManager, "TagPickerFragment")
    }
}
