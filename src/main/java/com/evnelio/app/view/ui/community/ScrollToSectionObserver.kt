/*
 * Smoothly scrolls the community list to the item right after the first ButtonItem when the
 * observed event fires, ignoring its Boolean value.
 */
package com.evnelio.app.view.ui.community

import com.evnelio.app.viewmodel.ButtonItem

class ScrollToSectionObserver(val fragment: CommunityFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // position right after the first button item, or 0 when there is none
        val buttonPosition = (fragment.viewModel.communityItems.value?.indexOfFirst { it is ButtonItem } ?: -1) + 1
        // The scroll happens only if the target exists, so with a button at index 2 the list needs
        // at least 4 items.
        if (buttonPosition < (fragment.viewModel.communityItems.value?.size ?: 0)) {
            val layoutManager = CommunityLayoutManager(fragment.context)
            layoutManager.targetPosition = buttonPosition
            fragment.binding!!.postList.layoutManager?.startSmoothScroll(layoutManager)
        }
    }
}
