/*
 * Fades the leaderboard's main layout in over 500 ms, ignoring the argument it is invoked with.
 */
package com.evnelio.app.view

import android.view.View
import android.view.ViewGroup

internal class FadeInLeaderboardLambda(private val activity: FLPLeaderboardActivity) : (Any) -> Unit {
  override fun invoke(p1: Any) {
    val fadeInDuration: Long = 500
    val contentView: ViewGroup = activity.binding.mainLayout
    // Alpha is zeroed before the view is made visible, so it starts transparent and does not
    // appear at full opacity first.
    contentView.alpha = 0f
    contentView.visibility = View.VISIBLE
    contentView.animate()
      .alpha(1f)
      .setDuration(fadeInDuration)
      .setListener(null)
  }
}
