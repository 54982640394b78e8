// Stand-in for Firebase Analytics' Kotlin extension (com.google.firebase:firebase-analytics-ktx): hands out the
// FirebaseAnalytics stand-in (events are only logged; no Google servers here).
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared
