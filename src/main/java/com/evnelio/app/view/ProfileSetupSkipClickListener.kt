/*
 * Advances profile setup with false, the skip path; the confirm listener passes true.
 */
package com.evnelio.app.view

import android.view.View

class ProfileSetupSkipClickListener(val activity: FLPProfileSetupActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.goNext(false)
    }
}
