/*
 * Starts the shared CurrentTimer from a reminder once a tag lookup emits its result. The
 * constructor captures the premium state, the requested duration, the stopwatch choice and the tag
 * name. emit applies the non-premium limits, writes every timer field inside one bulk edit, and
 * then sets syncDoneEvent to true. The emitted Tag may be null, and then the tag theme and id are
 * stored as null.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.storage.CurrentTimer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Sets up the current timer from a reminder with the emitted tag. */
final class ReminderTimerCollector<T> implements FlowCollector {

    public final String tag;
    public final FLPMainViewModel viewModel;
    public final boolean isPremium;
    public final int duration;
    public final boolean stopwatchEnabled;

    public ReminderTimerCollector(boolean isPremium, int duration, boolean stopwatchEnabled, FLPMainViewModel viewModel, String tag) {
        this.tag = tag;
        this.isPremium = isPremium;
        this.duration = duration;
        this.stopwatchEnabled = stopwatchEnabled;
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        tagmodel.Tag selectedTag = (tagmodel.Tag) value;

        boolean sw;
        int d;
        // Without premium the duration is capped at 2400 seconds.
        if (!(isPremium)) {
            // Example without premium: a requested 3600 becomes 2400 and 1800 stays 1800. A
            // stopwatch request always gets 2400, because the stopwatch is switched off below.
            if (stopwatchEnabled) {
                d = 2400;
            } else {
                d = Math.min(duration, 2400);
            }
        } else {
            d = duration;
        }

        CurrentTimer ct = CurrentTimer.INSTANCE;
        // If any step throws, the bulk edit is cancelled and the exception rethrown, so a
        // half-written timer is not committed. Otherwise blockingCommitBulkEdit commits once the
        // block ends.
        ct.beginBulkEdit();
        try {
            ct.resetTimer();
            ct.setTag(tag);
            ct.setSource("reminder");
            ct.setTagTheme(selectedTag != null ? selectedTag.getColorID() : null);
            ct.setTagID(selectedTag != null ? selectedTag.getIdentifier() : null);
            ct.setDuration(d);
            if (!(isPremium)) {
                sw = false;
            } else {
                sw = stopwatchEnabled;
            }
            ct.setStopwatch(sw);
            ct.setLive(false);
            ct.setHasLiveRoom(false);
            ct.setLiveCount(ct.getLiveCount());
        } catch (Exception e) {
            ct.cancelBulkEdit();
            throw e;
        }
        ct.blockingCommitBulkEdit();

        viewModel.syncDoneEvent.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
}
