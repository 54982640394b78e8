package com.evnelio.app.viewmodel

/** Filters items whose activityId equals the target name. */
internal class NameMatchFilter(private val name: String) : (ListItem) -> Boolean {
    /**
     * Items that are not ActivityItem never match; comparison is exact, case-sensitive equality.
     */
    override fun invoke(item: ListItem): Boolean =
        item is ActivityItem && item.activityId == name
}
