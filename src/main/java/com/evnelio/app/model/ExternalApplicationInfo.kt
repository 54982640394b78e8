package com.evnelio.app.model

/** Holds the display name and the package name of an external application. */
class ExternalApplicationInfo (
    var name: String,
    var packageName: String,
)
