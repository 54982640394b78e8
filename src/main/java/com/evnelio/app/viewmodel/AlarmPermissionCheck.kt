package com.evnelio.app.viewmodel

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.util.Log

/**
 * Coroutine body of FLPTimerFragViewModel.checkAlarmAndReminderPermission.
 * On API 31+ flags when exact alarms cannot be scheduled and the prompt value is false.
 */
internal class AlarmPermissionCheck(private val context: Context, private val viewModel: FLPTimerFragViewModel) {
    fun runCheck() {
        try {
            // Below API 31 the exact alarm check is skipped and the flag is set to false.
            if (Build.VERSION.SDK_INT >= 31) {
                val alarmManager = context.getSystemService(AlarmManager::class.java)
                // A missing alarm service counts as unable to schedule.
                val canSchedule = alarmManager?.canScheduleExactAlarms() ?: false
                // If the prompt value is null, the cast throws. The catch below then leaves the
                // flag unchanged.
                viewModel.tutorialShown.setValue(!canSchedule && !(viewModel.notificationPrompt.getValue() as Boolean))
            } else {
                viewModel.tutorialShown.setValue(false)
            }
        } catch (e: Exception) {
            Log.e("TimerViewModel", "Erreur lors de la vérification des permissions d'alarme", e)
        }
    }
}
