package shortcutmodel

/**
 * One row of the shortcut table.
 */
data class DefaultShortcut(
    val tag: String,
    val goal: Int?,
    val theme: String?,
    val position: Int?,
    val isHidden: Boolean,
    val isStopwatch: Boolean,
    val identifier: String,
    val reminderID: String?,
)
