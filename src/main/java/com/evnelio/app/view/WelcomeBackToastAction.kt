/*
 * Greets a returning user with a short snackbar anchored to the timer screen's parent view.
 */
package com.evnelio.app.view

import com.evnelio.app.util.AppUtils

/**
 * Shows a "Welcome back" snackbar on the timer screen.
 */
class WelcomeBackToastAction(private val fragment: TimerFragment) : (Boolean) -> Unit {
    override fun invoke(take: Boolean) {
        // Checking the context first keeps requireContext from throwing once the fragment is
        // detached.
        if (fragment.context != null) {
            AppUtils.showSnackbar(
                fragment.requireContext(),
                fragment.binding!!.parent,
                "Welcome back",
                2132017530
            )
        }
    }
}
