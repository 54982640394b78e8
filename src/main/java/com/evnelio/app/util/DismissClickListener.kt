/*
 * Click listener that only dismisses the given dialog; which view was clicked does not matter.
 */
package com.evnelio.app.util

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissClickListener(private val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
