package com.evnelio.app.view

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.FlpTimerBindingBase
import com.chibatching.kotpref.livedata.asLiveData
import com.evnelio.app.R
import com.evnelio.app.model.FullLockService
import com.evnelio.app.model.MediaService
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.WellnessHubPlayback
import com.evnelio.app.viewmodel.FLPTimerViewModel
import kotlinx.coroutines.launch

/**
 * The running timer. Page 0 is the timer, page 1 the wellness hub and, when the timer has a live
 * room, page 2 the live room.
 */
class FLPTimerActivity : HiltTimerActivityBase() {

    lateinit var binding: FlpTimerBindingBase
    val viewModel: FLPTimerViewModel by viewModels()

    /**
     * Set while the wellness audio service is bound.
     */
    var mediaService: MediaService? = null
    var serviceBound = false

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            mediaService = (service as MediaService.LocalBinder).getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mediaService = null
            serviceBound = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_timer, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = if (CurrentTimer.hasLiveRoom) 3 else 2

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> TimerFragment()
                1 -> WellnessHubFragment()
                else -> TimerGridFragment()
            }
        }

        binding.backButton.setOnClickListener(TimerLiveRoomClickListener(this))
        binding.toggleButton.setOnClickListener(TimerModeZeroClickListener(this))
        binding.nextButton.setOnClickListener(TimerModeOneClickListener(this))
        binding.actionButton.setOnClickListener(CancelSessionClickListener(this))

        CurrentTimer.asLiveData(CurrentTimer::isPaused).observe(this, SetTimerButtonActivatedLambda(this))
        WellnessHubPlayback.asLiveData(WellnessHubPlayback::contentURL).observe(this, TimerPlaybackHandler(this))
        WellnessHubPlayback.asLiveData(WellnessHubPlayback::playbackControl).observe(this, PlaybackToggleHandler(this))
        WellnessHubPlayback.asLiveData(WellnessHubPlayback::playbackError).observe(this, PlaybackErrorHandler(this))

        // A timer that is already running was reopened, so it is not started again.
        if (!CurrentTimer.isActive) {
            lifecycleScope.launch { startTimerCoroutine() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
    }

    /**
     * Ends the session without saving it and stops its audio and focus lock. A discarded session is reported by
     * the main screen when it resumes.
     */
    fun endTimer(discarded: Boolean) {
        stopService(Intent(this, MediaService::class.java))
        stopService(Intent(this, FullLockService::class.java))
        CurrentTimer.resetTimer()
        CurrentTimer.discarded = discarded
        finish()
    }

    /**
     * Plays the end-of-session chime from the app's assets.
     */
    fun playChime() {
        try {
            val mediaPlayer = MediaPlayer()
            val descriptor = assets.openFd("sounds/chime.mp3")
            mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            descriptor.close()
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            Log.e("FLPTimerActivity", "", e)
        }
    }
}
