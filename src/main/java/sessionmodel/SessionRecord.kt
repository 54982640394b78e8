package sessionmodel

/**
 * One row of the session table: a finished session waiting to be uploaded.
 */
data class SessionRecord(
    val identifier: String,
    val startTime: Long,
    val endTime: Long,
    val goal: Int,
    val tag: String,
    val timeSpent: Int,
    val breakTimeSpent: Int,
    val multitaskTimeSpent: Int,
    val liveCount: Int,
    val isPomodoro: Boolean,
    val isFocusLock: Boolean,
    val groupCode: String?,
    val ownerUsername: String,
    val utcOffset: Int?,
    val manualEntry: Boolean,
)
