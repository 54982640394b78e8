/*
 * Streams one URL at a time through a single MediaPlayer. prepareAudioStream releases the old
 * player and prepares the new one asynchronously; onPrepared then starts playback, and onError and
 * onDestroy release the player. The fields mediaPlayer, prepared and currentUrl are reset together
 * by releasePlayer. A Wi-Fi lock is held from a successful setup until the player is released.
 * Every state change is written to WellnessHubPlayback and repeated to the optional listener,
 * which binding clients set through LocalBinder.
 */
package com.evnelio.app.model

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import com.evnelio.app.R
import com.evnelio.app.model.storage.WellnessHubPlayback
import com.evnelio.app.view.FLPTimerActivity

/**
 * Lock tag string; private, so only this file can read it.
 */
private const val wifiLockName = "mediaLock"

/**
 * Foreground notification id. Because each startForeground call reuses it, the notification is
 * replaced rather than a second one added.
 */
private const val notificationId = 732

/**
 * Plays the wellness hub sounds while a timer runs. FLPTimerActivity starts it (in the foreground
 * from Android O) and binds to it; the stream details come in the intent extras or through
 * prepareAudioStream. The playback state is published through the WellnessHubPlayback store.
 */
class MediaService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener {

    /**
     * Binding clients call getService and then invoke prepare, pause and resume directly on this
     * instance.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MediaService = this@MediaService
    }

    private val binder = LocalBinder()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only between onPrepared and release. pauseAudio and resumeAudio check it because
     * MediaPlayer rejects those calls before preparation has finished.
     */
    private var prepared = false
    /**
     * Lets prepareAudioStream skip preparing the stream that is already loaded.
     */
    private var currentUrl: String? = null
    private var wifiLock: WifiManager.WifiLock? = null

    var listener: EvnelioSoundServiceListener? = null

    /**
     * A bind whose intent carries a URL starts streaming, just as a start command does.
     */
    override fun onBind(intent: Intent): IBinder {
        prepareFromIntent(intent)
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // On O and later the service enters the foreground at once, before any stream has been
        // prepared, using titles from the same extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, buildNotification(
                intent?.getStringExtra("intent_key_content_name"),
                intent?.getStringExtra("intent_key_content_owner")))
        }
        prepareFromIntent(intent)
        // With NOT_STICKY, a killed process does not bring the service back with a null intent.
        return START_NOT_STICKY
    }

    private fun prepareFromIntent(intent: Intent?) {
        val url = intent?.getStringExtra("intent_key_content_url")
        // A missing or blank URL extra leaves the current playback untouched.
        if (url.isNullOrBlank()) return
        prepareAudioStream(url, intent.getStringExtra("intent_key_content_name"),
            intent.getStringExtra("intent_key_content_owner"))
    }

    /**
     * Starts streaming url, replacing what was playing. The same url is not prepared twice.
     */
    fun prepareAudioStream(url: String, contentName: String?, contentOwner: String?) {
        // If the same URL already has a player, playback continues rather than restarting. After
        // an error the player is null, so the same URL is tried again.
        if (url == currentUrl && mediaPlayer != null) return
        // Releases the old player first so its stream, wake mode and Wi-Fi lock do not linger
        // beside the new one.
        releasePlayer()
        currentUrl = url

        // Set before the asynchronous prepare. Either onPrepared or onError clears it.
        WellnessHubPlayback.isLoading = true
        listener?.startedDownloading()

        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build())
            player.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
            // Loop mode is read when the player is built; a later change applies only to the next
            // stream.
            player.isLooping = WellnessHubPlayback.loopMode
            player.setOnPreparedListener(this)
            player.setOnErrorListener(this)
            player.setOnCompletionListener(this)
            player.setDataSource(url)
            // Returns at once. onPrepared or onError follows later through the listeners set
            // above.
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("MediaService", "", e)
            // Setup failures take the same path as player errors. Since the extra is non-zero,
            // playbackError becomes MEDIA_ERROR_IO.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
            return
        }

        // Reached only when setup succeeded. The lock keeps Wi-Fi active while the stream
        // downloads.
        acquireWifiLock()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, buildNotification(contentName, contentOwner))
        }
    }

    fun pauseAudio() {
        val player = mediaPlayer ?: return
        // Before preparation, or when already paused, the player is left alone, but the state and
        // listener still report paused.
        if (prepared && player.isPlaying) player.pause()
        WellnessHubPlayback.isPlaying = false
        listener?.playbackPaused()
    }

    fun resumeAudio() {
        val player = mediaPlayer ?: return
        // A resume before preparation is ignored, because onPrepared starts playback on its own.
        if (!prepared) return
        player.start()
        WellnessHubPlayback.isPlaying = true
        listener?.playbackStarted()
    }

    override fun onPrepared(mp: MediaPlayer) {
        prepared = true
        mp.start()
        // A successful start clears any earlier error code.
        WellnessHubPlayback.playbackError = 0
        WellnessHubPlayback.isLoading = false
        WellnessHubPlayback.isPlaying = true
        listener?.playbackStarted()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        releasePlayer()
        WellnessHubPlayback.isLoading = false
        WellnessHubPlayback.isPlaying = false
        // The more specific extra wins when it is present. For example, what UNKNOWN with extra
        // MEDIA_ERROR_IO stores the IO code, and extra 0 stores what.
        WellnessHubPlayback.playbackError = if (extra != 0) extra else what
        listener?.playbackFailed()
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true
    }

    override fun onCompletion(mp: MediaPlayer) {
        // The player and currentUrl are kept, so a later request for the same URL does nothing. A
        // looping player never reaches this callback.
        WellnessHubPlayback.isPlaying = false
        listener?.playbackEnded()
    }

    override fun onDestroy() {
        releasePlayer()
        WellnessHubPlayback.isLoading = false
        WellnessHubPlayback.isPlaying = false
        super.onDestroy()
    }

    /**
     * Resets all stream state at once and releases the Wi-Fi lock only if it is held, so a second
     * call changes nothing further.
     */
    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        currentUrl = null
        wifiLock?.let { if (it.isHeld) it.release() }
    }

    private fun acquireWifiLock() {
        // The lock is created once and reused. It is acquired only when not held, because a
        // reference-counted lock needs one release for each acquire.
        if (wifiLock == null) {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, wifiLockName)
        }
        wifiLock?.let { if (!it.isHeld) it.acquire() }
    }

    private fun buildNotification(contentName: String?, contentOwner: String?): Notification {
        // Tapping the notification opens the timer screen. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        val openTimer = PendingIntent.getActivity(this, 0, Intent(this, FLPTimerActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return MediaNotifications.createNotificationBuilder(this)
            .setSmallIcon(R.drawable.ic_icon_hourglass)
            .setContentTitle(contentName)
            .setContentText(contentOwner)
            .setContentIntent(openTimer)
            .setOngoing(true)
            .build()
    }
}
