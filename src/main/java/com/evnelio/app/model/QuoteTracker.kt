/*
 * Persists a quote index and a last-update timestamp in preferences through Kotpref.
 */
package com.evnelio.app.model

import com.chibatching.kotpref.KotprefModel

object QuoteTracker : KotprefModel() {

    var quoteIndex by intPref(0)
    var lastUpdate by longPref(0L)

}
