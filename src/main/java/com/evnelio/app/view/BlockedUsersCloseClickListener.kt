/*
 * Finishes the blocked-users activity when its attached view is clicked.
 */
package com.evnelio.app.view

import android.view.View

class BlockedUsersCloseClickListener(private val activity: FLPBlockedUsersActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    activity.finish()
  }
}
