/*
 * Raises the home clear event only when the tapped stats item is flagged; unflagged items do
 * nothing.
 */
package com.evnelio.app.viewmodel

class HomeFlagAction(private val viewModel: HomeViewModel) : ((DashboardStatsItem) -> Unit) {
    override fun invoke(item: DashboardStatsItem) {
                if (item.isFlagged) {
                    viewModel.clearEvent.value = true
                }
            
    }
}
