/*
 * Color-item handler that selects level 4 whichever item was tapped.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStepFourAction(private val viewModel: FLPProfileSetupViewModel) : (ColorItemViewModel) -> Unit {
    override fun invoke(item: ColorItemViewModel) {
        viewModel.selectLevel(4)
    }
}
