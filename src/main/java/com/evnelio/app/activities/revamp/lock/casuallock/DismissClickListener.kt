package com.evnelio.app.activities.revamp.lock.casuallock

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Closes the given MaterialDialog whenever the view this listener is attached to is clicked.
 */
class DismissClickListener(private val dialog: MaterialDialog) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
  }
}
