/*
 * Finishes the premium activity on click, dismissing the screen.
 */
package com.evnelio.app.view

import android.view.View

class PremiumDismissClickListener(private val activity: FLPPremiumActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
