/*
 * Supplies the activity's default ViewModel factory on each call, in a form that ViewModelLazy
 * accepts.
 */
package com.evnelio.app.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
