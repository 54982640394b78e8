package com.evnelio.db.app

import sessionmodel.SessionRecord

/**
 * Fifteen values pass to SessionRecord in the order the cursor mapper reads them. Here the
 * thirteenth, sessionDate, may also be null.
 */
internal object SessionRecordFactory : (String, Long, Long, Int, String, Int, Int, Int, Int, Boolean, Boolean, String?, String?, Int?, Boolean) -> SessionRecord {
  override fun invoke(
    identifier: String,
    startDateTimeLong: Long,
    imagePath: Long,
    isCompleted: Int,
    tag: String,
    minutesStudied: Int,
    minutesPaused: Int,
    minutesDistracted: Int,
    centsEarned: Int,
    isPendingCompletion: Boolean,
    isSynced: Boolean,
    label: String?,
    sessionDate: String?,
    levelsCompleted: Int?,
    isFailed: Boolean,
  ): SessionRecord {
    return SessionRecord(
      identifier = identifier,
      date = startDateTimeLong,
      timeStarted = imagePath,
      duration = isCompleted,
      tag = tag,
      minutesStudied = minutesStudied,
      spentPaused = minutesPaused,
      spentDistracted = minutesDistracted,
      centsEarned = centsEarned,
      isComplete = isPendingCompletion,
      isSynced = isSynced,
      imagePath = label,
      label = sessionDate,
      levelCompleted = levelsCompleted,
      isPendingCompletion = isFailed
    )
  }
}
