/*
 * Once layout completes, fades in the summary header title and scroll container with one
 * FadeInAction built with 500.
 */
package com.evnelio.app.view

class TimerSummaryFadeHandler(private val activity: FLPTimerSummaryActivity) : (Boolean) -> Unit
{
    override fun invoke(layoutComplete : Boolean)
    {
        // Fade in the UI
        val fadeAction = FadeInAction(500)
        fadeAction(activity.binding.headerTitle)
        fadeAction(activity.binding.scrollContainer)
    }
}
