/*
 * Reads whether the summary was opened for a full lock, defaulting to false.
 */
package com.evnelio.app.activities.revamp.sessionsummary

val SessionSummaryActivity.isFullLock: Boolean
  get() = this.intent.getBooleanExtra("intent_key_is_full_lock", false)
