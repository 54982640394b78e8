/*
 * Bottom sheet callback that ignores every state change and slide, for when a callback is required
 * but no reaction is wanted.
 */
package com.evnelio.app.activities.revamp.lock.casuallock

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoOpBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
  override fun onStateChanged(bottomSheet: View, newState: Int) {
  }

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
  }
}
