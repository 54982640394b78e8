/*
 * Color-item handler that selects level 5 whichever item was tapped.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStepFiveAction(private val viewModel: FLPProfileSetupViewModel) : (ColorItemViewModel) -> Unit {
    override fun invoke(item: ColorItemViewModel) {
        viewModel.selectLevel(5)
    }
}
