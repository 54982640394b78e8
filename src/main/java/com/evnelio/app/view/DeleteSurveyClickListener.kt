package com.evnelio.app.view

import android.view.View

/**
 * Confirms the user's intent: flips the model's confirmation flag, animates the loading overlay
 * and kicks off the delete.
 */
internal class DeleteSurveyClickListener(private val deleteSurveyActivity: FLPDeleteSurveyActivity) :
    View.OnClickListener {
    /**
     * Marks the view model confirmed, runs the 300ms view animation on the loading overlay and
     * triggers the delete.
     */
    override fun onClick(view: View) {
        // Submitting is set before the reason is submitted, so Back is already ignored when the
        // delete starts.
        deleteSurveyActivity.viewModel.submitting.value = true
        FadeInViewAction(300L).invoke(deleteSurveyActivity.binding.frame.overlay)
        deleteSurveyActivity.viewModel.submitDeleteReason()
    }
}
