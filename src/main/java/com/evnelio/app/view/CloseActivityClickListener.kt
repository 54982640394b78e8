/*
 * Closes the edit-account screen by finishing its activity on any click.
 */
package com.evnelio.app.view

import android.view.View

class CloseActivityClickListener(private val activity: FLPEditAccountActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
