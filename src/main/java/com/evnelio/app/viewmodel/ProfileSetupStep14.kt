package com.evnelio.app.viewmodel

/**
 * The option argument is ignored; this always selects avatar 14.
 */
internal class ProfileSetupStep14(private val viewModel: FLPProfileSetupViewModel) : (ProfileSetupOption) -> Unit {
    override fun invoke(it: ProfileSetupOption) {
        viewModel.selectAvatar(14)
    }
}
