// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx): the receiver of the
// Firebase.analytics extension; no Firebase services run here.
package com.google.firebase.ktx

object Firebase
