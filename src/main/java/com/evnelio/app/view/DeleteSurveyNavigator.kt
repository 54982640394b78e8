/*
 * Ends the delete-survey flow: it opens the start screen as the root of a new task, then calls
 * EvnelioApplication.restartApp with the activity.
 */
package com.evnelio.app.view

import android.content.Intent
import com.evnelio.app.EvnelioApplication

internal class DeleteSurveyNavigator(private val activity: FLPDeleteSurveyActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Start app
        val nextIntent = Intent(activity, FLPStartActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears every activity in the task, so Back cannot return to the
        // survey.
        nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(nextIntent)
        EvnelioApplication.restartApp(activity)
    }
}
