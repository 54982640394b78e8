/*
 * Session-item callback that ignores every tap.
 */
package com.evnelio.app.viewmodel

internal object NoOpItemAction : (SessionItem) -> Unit {
    override fun invoke(item: SessionItem) {}
}
