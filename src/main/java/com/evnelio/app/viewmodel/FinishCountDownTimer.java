/*
 * Drives the FLPTimerFragViewModel subtitle and progress from an Android CountDownTimer, reading
 * the mode and the progress source from CurrentTimer and UserInfo on every tick.
 */
package com.evnelio.app.viewmodel;

import android.os.CountDownTimer;

import com.evnelio.app.model.storage.CurrentTimer;
import com.evnelio.app.model.storage.UserInfo;

import com.evnelio.app.util.AppUtils;

/**
 * Shows the elapsed time in stopwatch or count-up mode and the remaining time otherwise,
 * along with the current timer's progress; signals the finished event when done.
 */
public final class FinishCountDownTimer extends CountDownTimer {

    public final FLPTimerFragViewModel viewModel;

    public FinishCountDownTimer(long durationMs, FLPTimerFragViewModel viewModel, long intervalMs) {
        super(durationMs, intervalMs);
        this.viewModel = viewModel;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        FLPTimerFragViewModel viewModel = this.viewModel;
        CurrentTimer currentTimer = CurrentTimer.INSTANCE;
        String formatted;
        if (currentTimer.getStopwatch()) {
            // Stopwatch elapsed time is measured against a fixed 86400000 ms span. With 86340000
            // ms left, 60000 ms have passed.
            long elapsed = 86400000L - millisUntilFinished;
            AppUtils.INSTANCE.getClass();
            formatted = AppUtils.formatElapsedTime(elapsed);
        } else if (UserInfo.INSTANCE.getTimerCountUp()) {
            // getDuration is scaled by 1000 to compare with milliseconds. A duration of 1500 with
            // 900000 ms left gives 600000 ms elapsed.
            long elapsed = (currentTimer.getDuration() * 1000L) - millisUntilFinished;
            AppUtils.INSTANCE.getClass();
            formatted = AppUtils.formatElapsedTime(elapsed);
        } else {
            AppUtils.INSTANCE.getClass();
            formatted = AppUtils.formatElapsedTime(millisUntilFinished);
        }
        viewModel.subtitleText.setValue(formatted);
        // Progress comes from CurrentTimer, not from this countdown: getCurrentProgress over
        // durationMilliseconds times 100, truncated to int.
        this.viewModel.progress.setValue(Integer.valueOf((int) (((float) currentTimer.getCurrentProgress() / currentTimer.durationMilliseconds()) * 100)));
    }

    @Override
    public final void onFinish() {
        // This timer does not advance the pomodoro; it only raises finishedEvent.
        this.viewModel.finishedEvent.setValue(Boolean.TRUE);
    }
}
