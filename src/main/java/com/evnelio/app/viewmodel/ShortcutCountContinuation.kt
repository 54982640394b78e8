package com.evnelio.app.viewmodel

import com.evnelio.app.model.EvnelioRepository

suspend fun shortcutCountContinuation(
    repository: EvnelioRepository,
    isEditMode: Boolean,
    viewModel: FLPTimerSetupViewModel
) {
    // Each count emission goes to TimerSaveLimitCollector along with isEditMode.
    repository.getShortcutCount().collect(TimerSaveLimitCollector<Any>(isEditMode, viewModel))
}
