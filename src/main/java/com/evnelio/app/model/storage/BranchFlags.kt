/*
 * Stores invite and promo values in SharedPreferences through Kotpref, and each reset method puts
 * one group of them back to its defaults.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel

object BranchFlags : KotprefModel() {
    var userFirstName: String? by nullableStringPref()
    var groupCodeJoin: String? by nullableStringPref()
    var friendUsername: String? by nullableStringPref()
    var followUsername: String? by nullableStringPref()

    var clickedPromoLink: Boolean by booleanPref(false)
    var promoLinkOwner: String? by nullableStringPref()
    var promoDuration: Int by intPref(0)

    /**
     * userFirstName is also cleared by resetFriends, so either reset wipes the name the other
     * group may still need.
     */
    fun resetFollow() {
        followUsername = null
        userFirstName = null
    }

    fun resetFriends() {
        friendUsername = null
        userFirstName = null
    }

    /**
     * Uses the same values the delegates declare as defaults, so afterwards the promo fields read
     * as if never set.
     */
    fun resetPromo() {
        clickedPromoLink = false
        promoLinkOwner = null
        promoDuration = 0
    }
}
