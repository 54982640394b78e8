/*
 * On tap, logs an add-tag event, forwards the action to the picker's listener, then dismisses the
 * picker.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View
import com.evnelio.app.util.Analytics

class AddTagActionClickListener(private val fragment: TagPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.trackTapAddTag("edit task tag dialog")
        fragment.listener.addTagAction()
        fragment.dismiss()
    }
}
