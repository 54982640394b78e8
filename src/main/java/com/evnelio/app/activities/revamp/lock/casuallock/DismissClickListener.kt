package com.evnelio.app.activities.revamp.lock.casuallock

import android.view.View
import g.a.a.d

/**
 * Ignores which view was clicked and only calls dismiss on the held dialog.
 */
class DismissClickListener(private val dialog: d) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
  }
}
