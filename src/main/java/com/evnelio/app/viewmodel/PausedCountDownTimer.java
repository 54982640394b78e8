/*
 * Updates the FLPTimerFragViewModel subtitle from an Android CountDownTimer while the timer is
 * paused.
 */
package com.evnelio.app.viewmodel;

import android.os.CountDownTimer;

import com.evnelio.app.model.storage.CurrentTimer;

import com.evnelio.app.util.AppUtils;

/**
 * On each tick updates the subtitle with the time spent paused.
 * onFinish intentionally does nothing.
 */
public final class PausedCountDownTimer extends CountDownTimer {

    public final FLPTimerFragViewModel viewModel;

    public PausedCountDownTimer(FLPTimerFragViewModel viewModel, long millisInFuture, long intervalMs) {
        super(millisInFuture, intervalMs);
        this.viewModel = viewModel;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        CurrentTimer currentTimer = CurrentTimer.INSTANCE;
        // With a recorded pause time, elapsed is wall-clock time since that pause. Otherwise it
        // comes from countdown progress: pausedTimerMs 10000 with 7000 ms left gives 3000 ms.
        long elapsed = currentTimer.getLastPauseTime() > 0L
                ? System.currentTimeMillis() - currentTimer.getLastPauseTime()
                : this.viewModel.getPausedTimerMs() - millisUntilFinished;
        FLPTimerFragViewModel viewModel = this.viewModel;
        AppUtils.INSTANCE.getClass();
        viewModel.subtitleText.setValue(AppUtils.INSTANCE.formatElapsedTime(elapsed));
    }

    @Override
    public final void onFinish() {
    }
}
