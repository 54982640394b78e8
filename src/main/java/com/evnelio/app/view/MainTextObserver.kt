/*
 * For each non-null string, asks the main view model to join the group it names; null is ignored.
 */
package com.evnelio.app.view

internal class MainTextObserver(
    private val activity: FLPMainActivity
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        value?.let { activity.viewModel.joinGroup(it) }
    }
}
