package com.evnelio.app.viewmodel

/**
 * The option argument is ignored; this always selects avatar 12.
 */
internal class ProfileSetupStep12(private val viewModel: FLPProfileSetupViewModel) : (ProfileSetupOption) -> Unit {
    override fun invoke(it: ProfileSetupOption) {
        viewModel.selectAvatar(12)
    }
}
