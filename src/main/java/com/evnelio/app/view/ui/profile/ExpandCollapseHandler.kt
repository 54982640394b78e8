/*
 * For each Boolean it receives, rotates the icon and resizes the card: to the gap computed below
 * when true, otherwise to a fixed dimension resource.
 */
package com.evnelio.app.view.ui.profile

import android.animation.LayoutTransition

class ExpandCollapseHandler(private val fragment: StudySelectionFragment) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        val binding = fragment.binding

        val distanceToTop  = binding.root.height.toFloat()
        // Root height minus the card's top and height: with a root of 1000, card y of 200 and card
        // height of 300, this gives 500, which becomes the expanded height.
        val distanceToMove = distanceToTop - binding.card.y - binding.card.height
        val targetRotation = if (isExpanded) 180f else 0f

        binding.icon.rotation = targetRotation

        binding.card.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        binding.card.layoutParams = binding.card.layoutParams.apply {
            height = if (isExpanded) {
                distanceToMove.toInt()
            } else {
                fragment.resources.getDimensionPixelSize(2131099954)
            }
        }
    }
}
