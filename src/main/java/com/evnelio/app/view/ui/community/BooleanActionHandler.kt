/*
 * Ignores its boolean argument and asks the owning fragment to resync form state.
 */
package com.evnelio.app.view.ui.community

internal class BooleanActionHandler(private val owner: CreateGroupFragment) :
    (Boolean) -> Unit {
    override fun invoke(qualifies: Boolean) {
        owner.syncFormState()
    }
}
