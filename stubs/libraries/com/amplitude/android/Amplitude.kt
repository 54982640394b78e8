// Stand-in for the Amplitude Android SDK (com.amplitude:analytics-android): the Android client and its
// configuration over the core stand-in (events are only logged; Amplitude's servers cannot be reached here).
package com.amplitude.android

import android.content.Context

class Configuration(apiKey: String, val context: Context) : com.amplitude.core.Configuration(apiKey)

class Amplitude(configuration: Configuration) : com.amplitude.core.Amplitude(configuration)
