package com.evnelio.app.viewmodel

/** Filters items whose activityId equals the target name. */
internal class AltNameMatchFilter(private val name: String) : (ListItem) -> Boolean {
    /**
     * Non-ActivityItem entries always return false; comparison is exact, case-sensitive equality.
     */
    override fun invoke(item: ListItem): Boolean =
        item is ActivityItem && item.activityId == name
}
