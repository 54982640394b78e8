package com.evnelio.app.view

import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateWrapper(
        private val function: Function0<*>,
) : a0.c_2.b_2, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equal to any such adapter wrapping an equal function, matching by delegate rather than by
     * wrapper identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is a0.c_2.b_2 && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Uses the delegate's hash, consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
