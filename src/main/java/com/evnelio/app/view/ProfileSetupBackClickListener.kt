/*
 * Sends the back button's click to the activity's own back handling.
 */
package com.evnelio.app.view

import android.view.View

class ProfileSetupBackClickListener(val activity: FLPProfileSetupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
