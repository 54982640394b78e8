/*
 * Bound service that plays one audio URL at a time through a single MediaPlayer and reports its
 * state to one PlaybackListener. Clients bind, get the service through LocalBinder and set the
 * listener. startPlayback builds the player, and changeSource reuses it. Both prepare
 * asynchronously, so playback starts in onPrepared. onPrepared also applies the looping flag from
 * the last startPlayback.
 */
package com.evnelio.app.backend

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import android.widget.Toast

class EvnelioSoundService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    private var playbackListener: PlaybackListener? = null

    private var mediaPlayer: MediaPlayer? = null
    val isPlaying: Boolean
        get() {
            return mediaPlayer?.isPlaying ?: false
        }

    /**
     * Set only by startPlayback and applied in onPrepared, so a changeSource keeps the looping
     * choice of the last startPlayback.
     */
    private var looping = true

    fun pause(){
        mediaPlayer?.pause()
        playbackListener?.onPaused()
    }

    fun play(){
        mediaPlayer?.start()
        playbackListener?.onStarted()
    }

    fun startPlayback(url: String, looping: Boolean) {
        println("Initializing player")
        this.looping = looping
        // Releases the previous player before replacing it, so two players are never active at
        // once from this method.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
        mediaPlayer!!.setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
        mediaPlayer!!.setOnPreparedListener(this)
        mediaPlayer!!.setOnCompletionListener(this)
        mediaPlayer!!.setOnErrorListener(this)

        try {
            mediaPlayer!!.setDataSource(url)
            mediaPlayer!!.prepareAsync()
            playbackListener?.onPreparing()
        } catch (e: Exception){
            playbackListener?.onFailed()
            Toast.makeText(applicationContext, "Playback failed. Please try again later or contact support.", Toast.LENGTH_SHORT).show()
        }
    }

    fun changeSource(url: String) {
        // Does nothing until startPlayback has created a player. reset returns the player to idle,
        // which setDataSource needs.
        mediaPlayer?.let { player ->
            try {
                player.reset()
                player.setDataSource(url)
                player.prepareAsync()
                playbackListener?.onPreparing()
            } catch (e: Exception) {
                playbackListener?.onFailed()
            }
        }
    }

    fun togglePlayback() {
        mediaPlayer?.let {
            if (it.isPlaying) pause()
            else play()
        }
    }

    inner class LocalBinder : Binder() {
        val service :EvnelioSoundService get() = this@EvnelioSoundService

        /**
         * Holds one listener at a time; each call replaces the previous one.
         */
        fun setListener(listener: PlaybackListener){
            playbackListener = listener
        }
    }

    // Binder given to clients
    private val binder = LocalBinder()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        println("Media stopped")
    }

    override fun onDestroy() {
        super.onDestroy()
        println("Closing sound service")
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion. reset leaves the player idle, ready for a later changeSource.
     */
    override fun onError(mediaPlayer: MediaPlayer?, p1: Int, p2: Int): Boolean {
        println("Media failed")
        mediaPlayer?.reset()
        playbackListener?.onFailed()
        return true
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.start()
        mediaPlayer?.isLooping = looping
        playbackListener?.onStarted()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        println("Service Unbound")
        return super.onUnbind(intent)
    }

}
