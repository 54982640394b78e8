package com.evnelio.app.view

/**
 * Fades in the content of the group screen.
 */
class GroupFadeHandler(private val activity: FLPGroupActivity): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Fades the content in over 500 ms, whatever value is received.
        FadeInAction(500).invoke(activity.binding.headerContainer)
    }
}
