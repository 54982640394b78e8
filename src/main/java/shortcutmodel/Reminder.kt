package shortcutmodel

/**
 * One row of the reminder table.
 */
data class Reminder(
    val timeOfDay: String?,
    val daysOfWeek: Int?,
    val isEnabled: Boolean,
    val identifier: String,
    val shortcutID: String?,
)
