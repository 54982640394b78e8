/*
 * A shared function object that answers false every time it is called.
 */
package com.evnelio.app.view

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
