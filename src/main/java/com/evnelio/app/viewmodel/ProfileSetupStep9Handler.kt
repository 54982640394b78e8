/*
 * Avatar click callback that ignores the clicked item and selects avatar 9.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStep9Handler(private val viewModel: FLPProfileSetupViewModel) : Function1<AvatarItemViewModel, Unit> {

    override fun invoke(p1: AvatarItemViewModel) {
        viewModel.selectAvatar(9)
    }
}
