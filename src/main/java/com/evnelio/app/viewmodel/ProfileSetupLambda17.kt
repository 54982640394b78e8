/*
 * Avatar selection callback that ignores the item passed in and always calls selectAvatar(17).
 */
package com.evnelio.app.viewmodel

/** Selection callback that calls selectAvatar(17). */
internal class ProfileSetupLambda17(private val viewModel: FLPProfileSetupViewModel) :
    Function1<AvatarItemViewModel, Unit> {
    override fun invoke(it: AvatarItemViewModel) {
        viewModel.selectAvatar(17)
    }
}
