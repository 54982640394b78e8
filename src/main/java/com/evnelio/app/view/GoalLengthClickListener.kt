package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.AppUtils

/**
 * Handles a tap on the goal length option.
 */
class GoalLengthClickListener(private val options: TimeTagViewBinder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Routes the tap through the premium check under the goal length label.
        AppUtils.checkPremiumStatus(
            options.context, "goal length", false
        )
    }
}
