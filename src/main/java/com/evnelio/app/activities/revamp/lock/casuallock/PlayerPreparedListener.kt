/*
 * Starts a media player once it has prepared, then swaps the track loading spinner for the
 * play/pause button on the activity. It must be registered before preparation finishes, and the
 * activity's layout must contain both views.
 */
package com.evnelio.app.activities.revamp.lock.casuallock

import android.media.MediaPlayer
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.evnelio.app.R
import com.evnelio.app.util.gone
import com.evnelio.app.util.show

class PlayerPreparedListener(
  private val mediaPlayer: MediaPlayer,
  private val activity: LockActivity,
  trackName: String,
  private val looping: Boolean
) : MediaPlayer.OnPreparedListener {
  override fun onPrepared(preparedPlayer: MediaPlayer) {
    // Acts on the player passed to the constructor, not the callback argument, and rewinds to 0 so
    // playback always starts from the beginning.
    mediaPlayer.seekTo(0)
    mediaPlayer.start()
    // Looping is applied after start, so it takes effect once the current pass reaches its end.
    mediaPlayer.isLooping = looping

    val loadingSpinner = activity.findViewById<ProgressBar>(R.id.pbTrack)
    loadingSpinner.gone()

    val playPausePlayerButton = activity.findViewById<AppCompatImageView>(R.id.imvPausePlay)
    playPausePlayerButton.show()
  }
}
