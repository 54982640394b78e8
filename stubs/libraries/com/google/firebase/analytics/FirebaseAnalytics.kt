// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): the real one sends events to
// Google's servers, which cannot be reached here. Events are only logged.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "logEvent $name $params")
    }

    internal companion object {
        val shared = FirebaseAnalytics()
    }
}
