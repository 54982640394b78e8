/*
 * Callback that ignores its ColorItemViewModel argument and always selects level 1.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStepOne(private val viewModel: FLPProfileSetupViewModel) : Function1<ColorItemViewModel, Unit> {

	override fun invoke(item: ColorItemViewModel) {
		viewModel.selectLevel(1)
	}
}
