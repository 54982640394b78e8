/*
 * Selects avatar 15 on the profile-setup view model, whichever item was tapped.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStepAction(
    private val viewModel: FLPProfileSetupViewModel
) : (AvatarItemViewModel) -> Unit {
    override fun invoke(item: AvatarItemViewModel) = viewModel.selectAvatar(15)
}
