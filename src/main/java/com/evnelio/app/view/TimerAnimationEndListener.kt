/*
 * Hides the timer activity's content layout when the animation ends; the other animator callbacks
 * keep their empty defaults.
 */
package com.evnelio.app.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class TimerAnimationEndListener(
    private val activity: FLPTimerActivity
) : AnimatorListenerAdapter() {

    /**
     * Animator also calls this after a cancel, so the layout is hidden even when the animation is
     * cut short.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.contentLayout.visibility = View.GONE
    }

}
