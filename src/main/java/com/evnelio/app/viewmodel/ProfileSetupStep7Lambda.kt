/*
 * Invoked with a ColorItemViewModel, ignores it and selects level 7 on the profile setup view
 * model.
 */
package com.evnelio.app.viewmodel

/**
 * Callback that passes 7 to [FLPProfileSetupViewModel.selectLevel].
 */
internal class ProfileSetupStep7Lambda(private val profileSetupViewModel: FLPProfileSetupViewModel) : (ColorItemViewModel) -> Unit {
    override fun invoke(item: ColorItemViewModel) {
        profileSetupViewModel.selectLevel(7)
    }
}
