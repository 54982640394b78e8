package shortcutmodel

/**
 * A shortcut joined with its reminder, as the allShortcuts query returns it.
 */
data class ListShortcut(
    val tag: String,
    val goal: Int?,
    val themeName: String?,
    val position: Int?,
    val isHidden: Boolean,
    val isStopwatch: Boolean,
    val shortcutID: String,
    val reminderID: String?,
    val reminderEnabled: Boolean?,
    val reminderDaysOfWeek: Int?,
    val reminderTimeOfDay: String?,
)
