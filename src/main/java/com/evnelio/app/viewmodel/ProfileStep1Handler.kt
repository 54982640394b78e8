/*
 * Avatar-list callback that selects avatar 1 in the setup view model, whatever item is passed.
 */
package com.evnelio.app.viewmodel

internal class ProfileStep1Handler(private val viewModel: FLPProfileSetupViewModel) : (AvatarItemViewModel) -> Unit {
    override fun invoke(item: AvatarItemViewModel) {
        viewModel.selectAvatar(1)
    }
}
