package com.evnelio.app.viewmodel

import com.evnelio.app.model.EvnelioRepository

suspend fun shortcutCountContinuation(
    repository: EvnelioRepository,
    isPremium: Boolean,
    viewModel: FLPTimerSetupViewModel
) {
    // Each count emission goes to TimerSaveLimitCollector along with isPremium.
    repository.getShortcutCount().collect(TimerSaveLimitCollector<Any>(isPremium, viewModel))
}
