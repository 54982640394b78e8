package com.evnelio.app.view

import android.content.Context
import android.content.Intent
import android.os.Build
import com.evnelio.app.model.MediaService
import com.evnelio.app.model.storage.WellnessHubPlayback

class TimerPlaybackHandler(private val activity: FLPTimerActivity) : (String?) -> Unit
{
    override fun invoke(url : String?)
    {
        // Don't try to play an empty stream
        if(url.isNullOrBlank()) return

        val contentName = WellnessHubPlayback.contentName
        val contentOwner = WellnessHubPlayback.contentOwner

        // Start audio stream if service active
        // If not active, create intent and start service
        val serviceActive = (activity.mediaService != null)
        // A running service is told directly to prepare the stream. Otherwise the stream details
        // go into the intent extras.
        if(serviceActive) {
            activity.mediaService?.prepareAudioStream(url, contentName, contentOwner)
        } else {
            val serviceIntent = Intent(activity, MediaService::class.java).apply {
                putExtra("intent_key_content_url", url)
                putExtra("intent_key_content_name", contentName)
                putExtra("intent_key_content_owner", contentOwner)
            }

            // The service is started as a foreground service on Android O and later, and as a
            // plain started service on older versions.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(serviceIntent)
            } else {
                activity.startService(serviceIntent)
            }

            // Bind to the media service if not bound yet
            if(!activity.serviceBound) {
                // Binding is skipped when already bound. BIND_ABOVE_CLIENT ranks the service above
                // this activity in importance.
                activity.bindService(serviceIntent, activity.serviceConnection, Context.BIND_ABOVE_CLIENT)
            }
        }
    }
}
