package com.evnelio.app.view

import com.evnelio.app.model.storage.WellnessHubPlayback

/**
 * File-private reference to the contentURL property, so no other file can use it.
 */
private val ContentUrlProperty = WellnessHubPlayback::contentURL
