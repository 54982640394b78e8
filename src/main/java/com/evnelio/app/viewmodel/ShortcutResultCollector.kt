/*
 * Handles each emission of the shortcut request by publishing it to selectedDaysState. When the
 * emission carries a CreateShortcutResult, it saves the shortcut and sends an "add shortcut"
 * analytics event. After a Success with updateTimer set, it also refreshes the timer details.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.CreateShortcutResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the shortcut creation result, saves and tracks the created shortcut,
 * and updates the timer details on success when requested.
 */
internal class ShortcutResultCollector<T>(
    private val viewModel: FLPManageShortcutViewModel,
    private val updateTimer: Boolean
) : FlowCollector<NetworkResult<T?>> {

    override suspend fun emit(value: NetworkResult<T?>) {
        viewModel.selectedDaysState.value = value
        // Any result with data counts as a created shortcut, whatever its type.
        val r = value.data as CreateShortcutResult?
        if (r != null) {
             FLPManageShortcutViewModel.saveShortcut(viewModel, r)
             // Analytics
             val map = HashMap<String, Any>()
             map["theme"] = r.themeName
             map["reminder"] = r.reminder != null
             // The goal is divided by 60, so 1500 gives 25.
             map["goal length"] = r.goal / 60
             map["tag"] = r.tag
             map["timer type"] = if (r.stopwatch) "stopwatch" else "timer"
             
             val source = if (viewModel.isUpdating) "one-off timer" else "home page"
             map["source"] = source
             
             Analytics.track("add shortcut", map)
        }
        
        // Runs after saving and tracking, so the timer details are set once the shortcut is
        // stored.
        if (value is NetworkResult.Success && updateTimer) {
            viewModel.setTimerDetails("create shortcut")
        }
    }
}
