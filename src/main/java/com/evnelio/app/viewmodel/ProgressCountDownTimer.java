/*
 * Drives the FLPTimerFragViewModel subtitle and progress from an Android CountDownTimer and hands
 * over to the next pomodoro phase when the countdown ends.
 */
package com.evnelio.app.viewmodel;

import android.os.CountDownTimer;

import com.evnelio.app.util.AppUtils;

/**
 * Shows the remaining time and animates the progress (0 → 100) over the full duration.
 */
public final class ProgressCountDownTimer extends CountDownTimer {

    public final long durationMs;
    public final FLPTimerFragViewModel viewModel;

    public ProgressCountDownTimer(long durationMs, FLPTimerFragViewModel viewModel, long intervalMs) {
        super(durationMs, intervalMs);
        this.durationMs = durationMs;
        this.viewModel = viewModel;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        FLPTimerFragViewModel viewModel = this.viewModel;
        AppUtils.INSTANCE.getClass();
        viewModel.subtitleText.setValue(AppUtils.INSTANCE.formatElapsedTime(millisUntilFinished));
        // Elapsed over total as a truncated percent: for durationMs 60000 with 45000 ms left,
        // (15000 / 60000) * 100 = 25.
        this.viewModel.progress.setValue(Integer.valueOf((int) ((((float) (this.durationMs - millisUntilFinished)) / ((float) this.durationMs)) * 100)));
    }

    @Override
    public final void onFinish() {
        // Finishing moves the view model on through advancePomodoro.
        this.viewModel.advancePomodoro();
    }
}
