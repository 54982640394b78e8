/*
 * Drives FLPTimerFragViewModel from an Android CountDownTimer, writing subtitleText and progress
 * on each tick.
 */
package com.evnelio.app.viewmodel;

import android.os.CountDownTimer;

import com.evnelio.app.util.AppUtils;

/**
 * Shows the remaining time and the elapsed fraction as progress, and calls advancePomodoro() when time runs out.
 */
public final class ElapsedCountDownTimer extends CountDownTimer {

    public final long durationMs;
    public final FLPTimerFragViewModel viewModel;

    public ElapsedCountDownTimer(long durationMs, FLPTimerFragViewModel viewModel, long intervalMs) {
        super(durationMs, intervalMs);
        this.durationMs = durationMs;
        this.viewModel = viewModel;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        FLPTimerFragViewModel viewModel = this.viewModel;
        AppUtils.INSTANCE.getClass();
        viewModel.subtitleText.setValue(AppUtils.formatElapsedTime(millisUntilFinished));
        // Progress is elapsed time over total as a percent, truncated to int. For durationMs 60000
        // with 45000 ms left, (15000 / 60000) * 100 = 25.
        this.viewModel.progress.setValue(Integer.valueOf((int) ((((float) (this.durationMs - millisUntilFinished)) / ((float) this.durationMs)) * 100)));
    }

    @Override
    public final void onFinish() {
        this.viewModel.advancePomodoro();
    }
}
