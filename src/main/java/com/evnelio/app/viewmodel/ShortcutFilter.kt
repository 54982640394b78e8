/*
 * Predicate that keeps only list items that are ActionViewModel instances.
 */
package com.evnelio.app.viewmodel

internal object ShortcutFilter : (ListItem) -> Boolean {
    override fun invoke(item: ListItem): Boolean {
        return item is ActionViewModel
    }
}
