/*
 * Logs the focus-lock banner tap, then starts FLPFocusSetupActivity; the click flag is ignored.
 */
package com.evnelio.app.view.ui.home

import android.content.Intent
import app.databinding.EventLogger
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPFocusSetupActivity

internal class FocusLockNavigator(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(clicked: Boolean) {
        EventLogger.logEvent(Analytics, "source", "home page", "tap focus lock banner")
        // A detached fragment has no activity, so only the log happens.
        fragment.activity?.let {
            fragment.startActivity(Intent(it, FLPFocusSetupActivity::class.java))
        }
    }
}
