package com.evnelio.app.viewmodel

/**
 * Matches only UserProfileItem rows whose username equals targetId.
 */
class MatchesIdPredicate(private val targetId: String) : (ListItem) -> Boolean {
    override fun invoke(item: ListItem): Boolean =
        item is UserProfileItem && item.username == targetId
}
