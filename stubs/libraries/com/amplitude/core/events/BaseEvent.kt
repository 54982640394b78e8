// Stand-in for the Amplitude Kotlin SDK's event classes (com.amplitude:analytics-core): only the members the
// project's event subclasses use.
package com.amplitude.core.events

open class EventOptions {
    var userId: String? = null
    var deviceId: String? = null
}

open class BaseEvent : EventOptions() {
    open lateinit var eventType: String
    var eventProperties: MutableMap<String, Any?>? = null
    var userProperties: MutableMap<String, Any?>? = null
    var groups: MutableMap<String, Any?>? = null
    var groupProperties: MutableMap<String, Any?>? = null

    open fun isValid(): Boolean {
        return userId != null || deviceId != null
    }
}
