/*
 * Ignores the avatar item passed in and always calls selectAvatar with the fixed value 11.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStepLambda(
    private val viewModel: FLPProfileSetupViewModel
) : (AvatarItemViewModel) -> Unit {

    override fun invoke(item: AvatarItemViewModel) {
        viewModel.selectAvatar(11)
    }
}
