/*
 * After a two-second wait, fades in the timer container and footer, fades out the content layout,
 * records the start in CurrentTimer and reports it to analytics. The start time and active flag
 * are written in one bulk edit. If either write throws, the edit is cancelled and the exception
 * rethrown, so nothing is committed and no sync or tracking happens.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.delay

// Extracted from FLPTimerActivity.onCreate()
internal suspend fun FLPTimerActivity.startTimerCoroutine() {
  delay(2000)
  val fadeInDuration = 500L
  val fadeIn = FadeInViewAction(fadeInDuration)
  fadeIn(binding.container)
  fadeIn(binding.footerLayout)
  binding.contentLayout.animate().alpha(0f)
    .setDuration(fadeInDuration)
    .setListener(TimerAnimationEndListener(this))
  CurrentTimer.beginBulkEdit()
  try {
    CurrentTimer.startTime = System.currentTimeMillis()
    CurrentTimer.isActive = true
  } catch (e: Exception) {
    CurrentTimer.cancelBulkEdit()
    throw e
  }
  // The view model sync runs only after this blocking commit returns.
  CurrentTimer.blockingCommitBulkEdit()
  viewModel.syncTimerState()
  val tag = CurrentTimer.tag
  // The stored duration is multiplied by 60, so 25 is tracked as 1500.
  val duration = CurrentTimer.duration * 60
  val groupCode = CurrentTimer.groupCode
  val groupName = CurrentTimer.groupName
  val source = CurrentTimer.source
  val customTimer = CurrentTimer.customTimer
  val library = CurrentTimer.isLibrary
  val type = CurrentTimer.getTimerType()
  val shortcut = CurrentTimer.fromShortcut
  // This is true only when a group code is set and the timer is live.
  val groupLive = CurrentTimer.groupCode != null && CurrentTimer.isLive
  val focus = CurrentTimer.focusLock
  val params: HashMap<String, Any> = HashMap()
  params["tag"] = tag
  params["goal length"] = duration
  params["source"] = source
  params["is custom"] = customTimer
  params["is library"] = library
  params["timer type"] = type
  params["shortcut"] = shortcut
  params["is group live"] = groupLive
  // Null group fields are left out because the map's values must be non-null Any.
  if (groupCode != null) {
    params["group code"] = groupCode
  }
  if (groupName != null) {
    params["group name"] = groupName
  }
  params["focus lock"] = focus
  Analytics.track("start timer", params)
}
