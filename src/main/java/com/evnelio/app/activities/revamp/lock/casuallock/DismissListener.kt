/*
 * Stateless button listener that dismisses whichever MessageDialog reports the press.
 */
package com.evnelio.app.activities.revamp.lock.casuallock

import com.evnelio.app.customviews.MessageDialog

object DismissListener : MessageDialog.ButtonListener {
  override fun onPressed(dialog: MessageDialog) {
    dialog.dismiss()
  }
}
