/*
 * Click callback that calls selectAvatar with 13, whatever item is passed.
 */
package com.evnelio.app.viewmodel

internal class ProfileSetupStep13(private val viewModel: FLPProfileSetupViewModel) : (AvatarItemViewModel) -> Unit {
    override fun invoke(it: AvatarItemViewModel) {
        viewModel.selectAvatar(13)
    }
}
