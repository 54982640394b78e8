/*
 * Closes the premium screen by finishing its activity when clicked.
 */
package com.evnelio.app.view

import android.view.View

class PremiumCloseClickListener(private val activity: FLPPremiumActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
