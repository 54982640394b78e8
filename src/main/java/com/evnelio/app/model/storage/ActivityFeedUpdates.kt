/*
 * Stores one pending activity-feed change in SharedPreferences through Kotpref: an item id to
 * delete or update, plus its like and comment state.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel

object ActivityFeedUpdates : KotprefModel() {
    var deleteID: String? by nullableStringPref()
    var updateID: String? by nullableStringPref()
    var youLiked: Boolean by booleanPref()
    var likeCount: Int by intPref()
    var commentCount: Int by intPref()
}
