/*
 * Records the one-off timer selection, then starts FLPTimerSetupActivity. The tracking call runs
 * even when the fragment has no activity and nothing starts.
 */
package com.evnelio.app.view.ui.home

import android.content.Intent
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPTimerSetupActivity

internal class OneOffTimerNavigator(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(clicked: Boolean) {
        Analytics.track("select one-off timer", null)
        fragment.activity?.let {
            fragment.startActivity(Intent(it, FLPTimerSetupActivity::class.java))
        }
    }
}
