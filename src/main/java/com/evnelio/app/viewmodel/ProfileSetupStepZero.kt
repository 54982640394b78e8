/*
 * Callback that ignores its ColorItemViewModel argument and always selects level 0.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStepZero(private val viewModel: FLPProfileSetupViewModel) : Function1<ColorItemViewModel, Unit> {

	override fun invoke(item: ColorItemViewModel) {
		viewModel.selectLevel(0)
	}
}
