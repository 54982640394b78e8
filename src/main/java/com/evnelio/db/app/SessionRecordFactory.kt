/*
 * Builds a SessionRecord from the fifteen values a row mapper reads, fitting the function type
 * that SessionRecordCursorMapper expects.
 */
package com.evnelio.db.app

import sessionmodel.SessionRecord

/**
 * Fifteen values pass to SessionRecord in the order the cursor mapper reads them.
 */
internal object SessionRecordFactory : (String, Long, Long, Int, String, Int, Int, Int, Int, Boolean, Boolean, String?, String, Int?, Boolean) -> SessionRecord {
  override fun invoke(
    identifier: String,
    startTime: Long,
    endTime: Long,
    goal: Int,
    tag: String,
    timeSpent: Int,
    breakTimeSpent: Int,
    multitaskTimeSpent: Int,
    liveCount: Int,
    isPomodoro: Boolean,
    isFocusLock: Boolean,
    groupCode: String?,
    ownerUsername: String,
    utcOffset: Int?,
    manualEntry: Boolean,
  ): SessionRecord {
    // Named arguments pin each value to its field whatever the constructor order is. groupCode and
    // utcOffset keep their nulls. The other values arrive non-null and already converted, as
    // SessionRecordCursorMapper delivers them: Ints narrowed from Long, Booleans from 1/0.
    return SessionRecord(
      identifier = identifier,
      startTime = startTime,
      endTime = endTime,
      goal = goal,
      tag = tag,
      timeSpent = timeSpent,
      breakTimeSpent = breakTimeSpent,
      multitaskTimeSpent = multitaskTimeSpent,
      liveCount = liveCount,
      isPomodoro = isPomodoro,
      isFocusLock = isFocusLock,
      groupCode = groupCode,
      ownerUsername = ownerUsername,
      utcOffset = utcOffset,
      manualEntry = manualEntry
    )
  }
}
