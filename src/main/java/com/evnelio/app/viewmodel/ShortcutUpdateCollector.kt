/*
 * Collects the result of a shortcut edit: every result is published to selectedDaysState, and when
 * it carries data, one analytics event is logged per changed field before the result is applied
 * through FLPManageShortcutViewModel.updateShortcut.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.CreateShortcutResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class ShortcutUpdateCollector(val viewModel: FLPManageShortcutViewModel): FlowCollector<NetworkResult<CreateShortcutResult>> {
    override suspend fun emit(value: NetworkResult<CreateShortcutResult>) {
        // Published before the data check, so error and empty results still reach observers.
        viewModel.selectedDaysState.value = value

        // Without data, no event is logged and the shortcut is not updated.
        value.data?.let { result ->

            viewModel.apply {
                // The theme logged is the one returned in the result, not the local themeColor.
                if (editingShortcut != null &&
                        themeColor.name != editingShortcut?.themeName) {
                    Analytics.track("edit shortcut theme",
                            hashMapOf<String, Any>("theme" to result.themeName))
                }

                // A null reminderEnabled on the stored shortcut counts as false.
                if ((editingShortcut != null &&
                                isEnabled.value != (editingShortcut!!.reminderEnabled ?: false)) ||
                        hasTimeChanged() || hasGoalChanged()) {
                    // Fires when the enabled flag differs from the stored shortcut or the time or
                    // goal changed; the logged value is whether the result has a reminder.
                    Analytics.track("edit shortcut reminder",
                            HashMap<String, Any>().apply {
                                this["reminder"] = result.reminder != null
                            })
                }

                if (hasTagChanged()) {
                    Analytics.track("edit shortcut tag", null)
                }

                if (editingShortcut != null &&
                        _stopwatchTimer.value != editingShortcut!!.isStopwatch) {
                    Analytics.track("edit shortcut timer type", null)
                }

                if (hasSelectedTimeChanged()) {
                    Analytics.track("edit shortcut goal", null)
                }

                // Runs only after every change check above.
                FLPManageShortcutViewModel.updateShortcut(viewModel, result)
            }
        }
    }

}
