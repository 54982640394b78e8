/*
 * Click listener that finishes the given activity, whatever view was clicked.
 */
package com.evnelio.app.view

import android.view.View

class BackButtonClickListener(private val activity: FLPGroupActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
