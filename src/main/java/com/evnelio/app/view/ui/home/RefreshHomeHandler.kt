/*
 * Reloads the home view model's items when given true, after clearing UserInfo.refreshHome; false
 * does nothing.
 */
package com.evnelio.app.view.ui.home

import com.evnelio.app.model.storage.UserInfo

internal class RefreshHomeHandler(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
        if(bool) {
            UserInfo.refreshHome = false
            fragment.viewModel.loadItems()
        }
    }
}
