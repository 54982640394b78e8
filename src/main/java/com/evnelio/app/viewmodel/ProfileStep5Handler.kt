/*
 * Avatar click handler that ignores the clicked item and selects avatar 5.
 */
package com.evnelio.app.viewmodel

internal class ProfileStep5Handler(private val viewModel: FLPProfileSetupViewModel) : (AvatarItemViewModel) -> Unit {
    override fun invoke(item: AvatarItemViewModel) {
        viewModel.selectAvatar(5)
    }
}
