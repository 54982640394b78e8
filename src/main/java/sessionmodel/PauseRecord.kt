package sessionmodel

/**
 * One row of the sessionPause table.
 */
data class PauseRecord(
    val identifier: String,
    val startTime: Long,
    val endTime: Long,
    val isPomodoro: Boolean,
    val ownerUsername: String,
    val sessionID: String?,
)
