package tagmodel

/**
 * One row of the activityTag table.
 */
data class Tag(
    val tag: String,
    val colorID: String?,
    val identifier: String,
    val useCount: Long?,
)
