/*
 * Invoked with a ColorItemViewModel, ignores it and selects level 8 on the profile setup view
 * model.
 */
package com.evnelio.app.viewmodel

/**
 * Callback that passes 8 to [FLPProfileSetupViewModel.selectLevel].
 */
internal class ProfileSetupStep8Lambda(private val profileSetupViewModel: FLPProfileSetupViewModel) : (ColorItemViewModel) -> Unit {
    override fun invoke(item: ColorItemViewModel) {
        profileSetupViewModel.selectLevel(8)
    }
}
