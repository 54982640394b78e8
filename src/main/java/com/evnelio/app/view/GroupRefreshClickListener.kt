/*
 * On click, asks the group view model to refresh its subscription.
 */
package com.evnelio.app.view

import android.view.View

class GroupRefreshClickListener(val activity: FLPGroupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.refreshSubscription()
    }
}
