// Stand-in for the Amplitude Kotlin SDK core (com.amplitude:analytics-core): the real one uploads events to
// Amplitude's servers, which cannot be reached here. Events and identify calls are only logged.
package com.amplitude.core

import android.util.Log
import com.amplitude.core.events.Identify

open class Configuration(val apiKey: String)

open class Amplitude(val configuration: Configuration) {
    var userId: String? = null
        private set

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude {
        Log.d("Amplitude", "track $eventType $eventProperties")
        return this
    }

    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }

    fun identify(identify: Identify): Amplitude {
        Log.d("Amplitude", "identify ${identify.properties}")
        return this
    }
}
