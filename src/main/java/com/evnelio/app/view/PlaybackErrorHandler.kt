/*
 * Turns a playback error code into a short Snackbar message on the timer activity's header.
 */
package com.evnelio.app.view

import android.media.MediaPlayer
import com.google.android.material.snackbar.Snackbar

internal class PlaybackErrorHandler(private val activity: FLPTimerActivity) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        // Zero is skipped as no error. A null value is not skipped, so it falls through to the
        // else message.
        if (value != null && value == 0) return

        // Each of the four MediaPlayer error constants gets its own message. Any other code gets
        // the fallback.
        val message = when (value) {
            MediaPlayer.MEDIA_ERROR_IO -> "Playback error (0001)"
            MediaPlayer.MEDIA_ERROR_MALFORMED -> "Playback error (0002)"
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "Playback error (0003)"
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "Playback error (0004)"
            else -> "Playback error (0005)"
        }

        Snackbar.make(activity.binding.headerLayout, message, Snackbar.LENGTH_SHORT).show()
    }
}
