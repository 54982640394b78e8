package com.evnelio.app.viewmodel

/**
 * The option argument is ignored; this always selects avatar 13.
 */
internal class ProfileSetupStep13(private val viewModel: FLPProfileSetupViewModel) : (ProfileSetupOption) -> Unit {
    override fun invoke(it: ProfileSetupOption) {
        viewModel.selectAvatar(13)
    }
}
