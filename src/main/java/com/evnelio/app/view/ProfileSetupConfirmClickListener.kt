/*
 * Advances profile setup with true, the confirm path; the skip listener passes false.
 */
package com.evnelio.app.view

import android.view.View

class ProfileSetupConfirmClickListener(val activity: FLPProfileSetupActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.goNext(true)
    }
}
