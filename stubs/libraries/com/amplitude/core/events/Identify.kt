// Stand-in for the Amplitude Kotlin SDK's Identify (com.amplitude:analytics-core): the user-property operations
// handed to the Amplitude stand-in (which only logs them; Amplitude's servers cannot be reached here).
package com.amplitude.core.events

class Identify {
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    fun set(property: String, value: Any): Identify {
        (properties.getOrPut("\$set") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)[property] = value
        return this
    }

    fun unset(property: String): Identify {
        (properties.getOrPut("\$unset") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)[property] = "-"
        return this
    }
}
