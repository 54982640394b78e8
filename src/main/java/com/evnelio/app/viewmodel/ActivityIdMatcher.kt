/*
 * Predicate that matches only comment items whose comment ID equals the given activity ID.
 */
package com.evnelio.app.viewmodel

internal class ActivityIdMatcher(private val activityId: String) : (ListItem) -> Boolean {
    override fun invoke(item: ListItem): Boolean =
        item is CommentItemModel && item.commentID == activityId
}
