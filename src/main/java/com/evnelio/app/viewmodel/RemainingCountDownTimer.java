/*
 * Drives the FLPTimerFragViewModel subtitle and progress from an Android CountDownTimer, with
 * progress counting down rather than up.
 */
package com.evnelio.app.viewmodel;

import android.os.CountDownTimer;

import com.evnelio.app.util.AppUtils;

/**
 * Shows the remaining time and the remaining fraction as progress, and calls advancePomodoro() when time runs out.
 */
public final class RemainingCountDownTimer extends CountDownTimer {

    public final long durationMs;
    public final FLPTimerFragViewModel viewModel;

    public RemainingCountDownTimer(long durationMs, FLPTimerFragViewModel viewModel, long intervalMs) {
        super(durationMs, intervalMs);
        this.durationMs = durationMs;
        this.viewModel = viewModel;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        FLPTimerFragViewModel viewModel = this.viewModel;
        AppUtils.INSTANCE.getClass();
        viewModel.subtitleText.setValue(AppUtils.INSTANCE.formatElapsedTime(millisUntilFinished));
        // Progress falls as time runs out: 15000 of 60000 ms left gives (15000 / 60000) * 100 =
        // 25, truncated to int.
        this.viewModel.progress.setValue(Integer.valueOf((int) ((millisUntilFinished / ((float) this.durationMs)) * 100)));
    }

    @Override
    public final void onFinish() {
        // Finishing moves the view model on through advancePomodoro.
        this.viewModel.advancePomodoro();
    }
}
