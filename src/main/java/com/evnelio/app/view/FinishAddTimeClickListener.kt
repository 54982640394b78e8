/*
 * Closes the add-time screen when the bound view is tapped.
 */
package com.evnelio.app.view

import android.view.View

class FinishAddTimeClickListener(private val activity: FLPAddTimeActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
