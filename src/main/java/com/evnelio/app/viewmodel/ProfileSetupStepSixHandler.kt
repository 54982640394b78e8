/*
 * Avatar selection handler that ignores the tapped item and always calls selectAvatar(6).
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStepSixHandler(val viewModel: FLPProfileSetupViewModel) : Function1<AvatarItemViewModel, Unit> {
    override fun invoke(item: AvatarItemViewModel) {
        viewModel.selectAvatar(6)
    }

}
