/*
 * Screen operations a login screen exposes for its sign-in logic to call.
 */
package com.evnelio.app.activities.revamp.login

interface LoginView {
    fun checkPremiumStatus()
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
}
