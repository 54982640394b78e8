/*
 * Avatar click callback that ignores the clicked item and always selects avatar 10.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStep10Handler(private val viewModel: FLPProfileSetupViewModel) : Function1<AvatarItemViewModel, Unit> {

    override fun invoke(it: AvatarItemViewModel) {
        viewModel.selectAvatar(10)
    }
}
