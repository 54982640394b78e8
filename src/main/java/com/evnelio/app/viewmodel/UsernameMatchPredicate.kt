/*
 * Matches only ActivityItems whose username equals the given one; no other list item kind ever
 * matches.
 */
package com.evnelio.app.viewmodel

internal class UsernameMatchPredicate(private val username: String) : Function1<ListItem, Boolean> {
    override fun invoke(it: ListItem): Boolean {
        return it is ActivityItem && it.username == username
    }
}
