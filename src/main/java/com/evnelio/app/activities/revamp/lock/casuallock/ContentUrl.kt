package com.evnelio.app.activities.revamp.lock.casuallock

import com.evnelio.app.base.retrofit.models.Content

/** The address the lock screen's player plays a wellness track from. */
val Content.url: String
    get() = contentUrl
