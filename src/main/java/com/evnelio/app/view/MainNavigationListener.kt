/*
 * Reacts to each destination change in the main navigation graph. It records the new destination
 * ID in the view model, fetches customer info again and tracks a page analytics event.
 */
package com.evnelio.app.view

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.evnelio.app.R
import com.evnelio.app.util.Analytics

internal class MainNavigationListener(val activity: FLPMainActivity)
    : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The safe call skips recording when viewModel is null, but the fetch below still runs.
        activity.viewModel?.currentDestinationId = destination.id
        activity.fetchCustomerInfo()

        // Destinations other than these five send no analytics event.
        when (destination.id) {
            R.id.navigation_home -> Analytics.track("tap home page", null)
            R.id.navigation_stats -> Analytics.track("tap stats page", null)
            R.id.navigation_account -> Analytics.track("tap activity page", null)
            R.id.navigation_timer -> Analytics.track("tap community page", null)
            R.id.navigation_more -> Analytics.track("tap settings page", null)
        }
    }
}
