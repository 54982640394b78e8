/*
 * Reads the lock screen's launch options from the activity intent. A missing extra gives its
 * default: whitelist off, breaks on, tag null, goal time 0. The nullable results are null only
 * when there is no intent. The plain functions need their JvmName because each would otherwise
 * share its extension's static signature.
 */
package com.evnelio.app.activities.revamp.lock.casuallock

fun LockActivity.isWhiteListEnabled(): Boolean =
  this.intent.getBooleanExtra("intent_key_is_whitelist_enabled", false)
fun LockActivity.areBreaksEnabled(): Boolean =
  this.intent.getBooleanExtra("intent_key_are_breaks_enabled", true)
fun LockActivity.getCurrentTagFromIntent(): String? =
  this.intent?.getStringExtra("intent_key_tag_name")
fun LockActivity.getGoalTime(): Long? =
  this.intent?.getLongExtra("intent_key_goal_time", 0L)

/** The same checks in the form the lock screen calls them, with the activity as argument. */
@JvmName("isWhiteListEnabledOf")
fun isWhiteListEnabled(activity: LockActivity): Boolean = activity.isWhiteListEnabled()
@JvmName("areBreaksEnabledOf")
fun areBreaksEnabled(activity: LockActivity): Boolean = activity.areBreaksEnabled()
@JvmName("getCurrentTagFromIntentOf")
fun getCurrentTagFromIntent(activity: LockActivity): String? = activity.getCurrentTagFromIntent()
@JvmName("getGoalTimeOf")
fun getGoalTime(activity: LockActivity): Long? = activity.getGoalTime()
