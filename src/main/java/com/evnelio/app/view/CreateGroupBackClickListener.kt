/*
 * Routes a back button click to the group creation activity's own back handling.
 */
package com.evnelio.app.view

import android.view.View

class CreateGroupBackClickListener(private val activity: FLPCreateGroupActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
