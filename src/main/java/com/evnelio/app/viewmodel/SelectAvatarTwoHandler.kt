/*
 * Selects avatar 2 on the profile setup view model, ignoring which item was clicked.
 */
package com.evnelio.app.viewmodel

internal class SelectAvatarTwoHandler(
    private val viewModel: FLPProfileSetupViewModel
) : (AvatarItemViewModel) -> Unit {

    override fun invoke(it: AvatarItemViewModel) {
        viewModel.selectAvatar(2)
    }
}
