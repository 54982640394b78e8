/*
 * Click callback that calls selectAvatar with 14, whatever item is passed.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStep14(private val viewModel: FLPProfileSetupViewModel) : (AvatarItemViewModel) -> Unit {
    override fun invoke(it: AvatarItemViewModel) {
        viewModel.selectAvatar(14)
    }
}
