/*
 * Ignores the chosen color item and always moves profile setup to level 2 via selectLevel.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupAdvanceLambda(
    private val viewModel: FLPProfileSetupViewModel
) : (ColorItemViewModel) -> Unit {
    override fun invoke(item: ColorItemViewModel) {
        FLPProfileSetupViewModel.DEFAULT_INDEX
        viewModel.selectLevel(2)
    }
}
