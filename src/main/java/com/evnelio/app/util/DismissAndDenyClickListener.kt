/*
 * Click listener that dismisses the dialog first, then runs the deny callback.
 */
package com.evnelio.app.util

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissAndDenyClickListener(private val dialog: AlertDialog, private val onDontAllowClick: () -> Unit): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        onDontAllowClick.invoke()
    }
}
