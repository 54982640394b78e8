/*
 * Opens the premium info dialog, passing a source label for the kind of current timer.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.ui.dialogs.PremiumInfoDialogFragment

class PremiumInfoClickListener(val fragment: TimerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Order matters here: isLibrary wins even when stopwatch is also set, and any other timer
        // counts as a timeblock.
        val source = when {
            CurrentTimer.isLibrary -> "library timer details card"
            CurrentTimer.stopwatch -> "stopwatch timer details card"
            else -> "timeblock timer details card"
        }
        PremiumInfoDialogFragment(source).show(
            fragment.parentFragmentManager, "PremiumInfoDialog"
        )
    }
}
