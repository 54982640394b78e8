/*
 * Re-anchors the group screen's header above whichever action button is showing, given whether the
 * primary button is visible. It edits the root layout's constraints, then sets the header's bottom
 * margin.
 */
package com.evnelio.app.view

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.evnelio.app.R

internal class GroupLayoutHandler(private val activity: FLPGroupActivity) : (Boolean) -> Unit {
    override fun invoke(isPrimaryButtonVisible: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(activity.binding.rootLayout)
        // The old bottom constraint is cleared first so that only one bottom anchor remains.
        constraintSet.clear(activity.binding.headerContainer.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            activity.binding.headerContainer.id,
            ConstraintSet.BOTTOM,
            if (isPrimaryButtonVisible) activity.binding.primaryButton.id else activity.binding.secondaryButton.id,
            ConstraintSet.TOP
        )
        constraintSet.applyTo(activity.binding.rootLayout)
        (activity.binding.headerContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            // Set after applyTo so that the margin the constraint set writes back does not replace
            // it. The value is half of size_16, for example 33px gives 16px because integer
            // division rounds down.
            bottomMargin = activity.resources.getDimensionPixelSize(R.dimen.size_16) / 2
            activity.binding.headerContainer.layoutParams = this
        }
    }
}
