/*
 * Avatar callback that ignores the avatar it receives and calls selectAvatar(8) on the view model.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupRefreshHandler(
    private val viewModel: FLPProfileSetupViewModel,
) : (AvatarItemViewModel) -> Unit {
    override fun invoke(avatarItem: AvatarItemViewModel) {
        viewModel.selectAvatar(8)
    }
}
