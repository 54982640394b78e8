package com.evnelio.app.view

import com.evnelio.app.util.Analytics

/**
 * Automated scrolling to advance the user forward through the introductory information
 * carousel.
 */
class PagerAutoScroller(private val activity: FLPStartActivity): Runnable {
    override fun run() {
        val nextIndex = activity.binding.pager.currentItem+1
        // Wraps to the first page: with 4 pages, index 3 goes back to 0, animated.
        activity.binding.pager.setCurrentItem(if (nextIndex >= activity.pageCount) 0 else nextIndex, true)
        Analytics.trackSwipeCarousel(true)
    }
}
