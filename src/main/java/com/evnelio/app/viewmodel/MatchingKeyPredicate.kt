/*
 * Matches only ActivityItem list entries whose username equals the given key.
 */
package com.evnelio.app.viewmodel

private class MatchingKeyPredicate(private val key: String) : (ListItem) -> Boolean {
    override fun invoke(item: ListItem): Boolean = item is ActivityItem && item.username == key
}
