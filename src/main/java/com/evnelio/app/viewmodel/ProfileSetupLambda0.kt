/*
 * Avatar selection callback that ignores the item passed in and always calls selectAvatar(0).
 */
package com.evnelio.app.viewmodel

/** Selection callback that calls selectAvatar(0). */
internal class ProfileSetupLambda0(private val viewModel: FLPProfileSetupViewModel) :
    Function1<AvatarItemViewModel, Unit> {
    override fun invoke(it: AvatarItemViewModel) {
        viewModel.selectAvatar(0)
    }
}
