package com.evnelio.app.view

import com.evnelio.app.util.Analytics

/**
 * Starts a fresh, empty property map for an [Analytics] event.
 */
object EmptyMapFactory {
    @JvmStatic
    fun createEmptyMap(analytics: Analytics): HashMap<String, Any> = HashMap()
}
