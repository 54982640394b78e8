/*
 * Rebuilds the profile's tag flexbox with one flat, single-line button per active group, each
 * wired to the remove-study listener.
 */
package com.evnelio.app.view

import android.view.ViewGroup
import com.evnelio.app.util.dpToPx

internal class ProfileGroupRenderer(private val activity: FLPProfileActivity) :
    (ArrayList<Pair<String, String>>) -> Unit {
    override fun invoke(activeGroups: ArrayList<Pair<String, String>>) {
        // Clearing first makes every call a full rebuild; an empty list leaves the flexbox empty.
        activity.binding.tagFlexbox.removeAllViews()
        for (entry in activeGroups) {
            val button = StudyIdButton(activity, 2130903040)
            // The pair's second value is stored for the remove listener, and the first is shown as
            // the label.
            button.studyId = entry.second
            button.outlineProvider = null
            button.elevation = 0f
            button.maxLines = 1
            button.text = entry.first
            button.compoundDrawablePadding = 8.dpToPx()
            activity.styleBioField(button)
            button.setOnClickListener(
                ProfileRemoveStudyClickListener(activity)
            )
            activity.binding.tagFlexbox.addView(button)
            // Layout params are only present once the view has been added, so the 36dp height is
            // set after addView.
            val params = button.layoutParams as ViewGroup.MarginLayoutParams
            params.height = 36.dpToPx()
            button.layoutParams = params
        }
    }
}
