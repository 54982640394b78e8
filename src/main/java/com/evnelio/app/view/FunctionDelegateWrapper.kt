/*
 * Adapts a no-argument function into a navigate-up listener and exposes that function as its
 * delegate, so two wrappers compare and hash by the function they hold.
 */
package com.evnelio.app.view

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateWrapper(
        private val function: Function0<*>,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    /**
     * The function's result is cast to Boolean, so the wrapped function must return a Boolean.
     */
    override fun onNavigateUp(): Boolean = function.invoke() as Boolean

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to objects that are both listeners and function adapters with an equal delegate.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
