/*
 * Drives a pulse on CycleProgressView: each animation frame copies the animator's value into
 * pulseScale and redraws the view.
 */
package com.evnelio.app.view

import android.animation.ValueAnimator

class CycleAnimatorUpdateListener(private val cycleProgressView: CycleProgressView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        cycleProgressView.run {
            // The animator must produce Float values, or this cast fails.
            pulseScale = animator.animatedValue as Float
            invalidate()
        }
    }
}
