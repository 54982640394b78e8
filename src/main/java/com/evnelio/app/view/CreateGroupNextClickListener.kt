/*
 * Moves the group creation pager forward one page per click and refreshes progress, then submits
 * the group from the last page.
 */
package com.evnelio.app.view

import android.view.View

class CreateGroupNextClickListener(private val activity: FLPCreateGroupActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // With totalSteps 3, pages 0 and 1 advance, while page 2 submits.
        if (activity.binding.pager.currentItem < activity.totalSteps - 1) {
            activity.binding.pager.currentItem++
            activity.updateProgress()
        } else {
            activity.viewModel.submitGroup()
        }
    }
}
