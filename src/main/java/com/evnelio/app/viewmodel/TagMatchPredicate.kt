/*
 * Predicate that matches only ActivityItem entries whose avatarUrl equals the given tag.
 */
package com.evnelio.app.viewmodel

class TagMatchPredicate(val tag:String) : (ListItem) -> Boolean {
    override fun invoke(item: ListItem): Boolean {
        if(item is ActivityItem) {
            return item.avatarUrl == tag
        }
        return false
    }
}
