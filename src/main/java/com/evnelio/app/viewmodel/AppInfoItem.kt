/*
 * Holds the display state for one list row bound to the settings_header layout. Each constructor
 * argument is copied into a property of its own, and only version is read-only after construction.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class AppInfoItem (
    nameString: String,
    initialString: String,
    versionString: String,
    label: String?,
    selected: Boolean,
    status: String?,
    count: Int,
    position: Int,
    tag: String?,
    enabled: Boolean
): BaseObservable(), ListItem {
    var name: String = nameString
    // First letter of the first name.
    var initial: String = initialString
    /**
     * Unlike the other fields, version cannot be reassigned once the item exists.
     */
    val version: String = versionString
    var label: String? = label
    var selected: Boolean = selected
    var status: String? = status
    var count: Int = count
    var position: Int = position
    var tag: String? = tag
    var enabled: Boolean = enabled
    /**
     * Both callbacks start null; onChange receives this item.
     */
    var onClick:(() -> Unit)? = null
    var onChange:((AppInfoItem) -> Unit)? = null

    /**
     * Both values are fixed for every instance of this row type.
     */
    override val viewType: Int = 105
    override val layoutId: Int = R.layout.settings_header
}
