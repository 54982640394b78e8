package com.evnelio.app.viewmodel

private class ProfileStep5Handler(private val viewModel: FLPProfileSetupViewModel) : (AvatarItemViewModel) -> Unit {
    override fun invoke(item: AvatarItemViewModel) {
        viewModel.selectAvatar(5)
    }
}
