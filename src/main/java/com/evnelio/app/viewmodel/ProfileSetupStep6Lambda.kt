/*
 * Invoked with a ColorItemViewModel, ignores it and selects level 6 on the profile setup view
 * model.
 */
package com.evnelio.app.viewmodel

/**
 * Callback that passes 6 to [FLPProfileSetupViewModel.selectLevel].
 */
internal class ProfileSetupStep6Lambda(private val profileSetupViewModel: FLPProfileSetupViewModel) : (ColorItemViewModel) -> Unit {
    override fun invoke(item: ColorItemViewModel) {
        profileSetupViewModel.selectLevel(6)
    }
}
