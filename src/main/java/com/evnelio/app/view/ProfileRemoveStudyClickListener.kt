/*
 * On click, removes a study entry both from the view model and from its parent flexbox row.
 */
package com.evnelio.app.view

import android.view.View
import com.google.android.flexbox.FlexboxLayout

class ProfileRemoveStudyClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens for other view types, for a blank study id, or when isFollowing is false
        // or null.
        if (v is StudyIdButton && v.studyId.isNotBlank() && activity.viewModel.isFollowing.value == true) {
            activity.viewModel.removeStudy(v.studyId)
            (v.parent as? FlexboxLayout)?.removeView(v)
        }
    }
}
