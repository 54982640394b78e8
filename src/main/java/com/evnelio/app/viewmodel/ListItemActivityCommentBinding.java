/*
 * Starts a focus-lock timer from an emitted Tag for FLPFocusSetupViewModel. When there is a tag
 * and a positive selected time, CurrentTimer is reset and filled in one bulk edit, and
 * startTimerEvent is set true. The bulk edit stores the tag's name, theme and id, the duration and
 * non-stopwatch mode. A null tag, or a selected time that is not positive, sets startTimerEvent
 * false instead.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.storage.CurrentTimer;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import tagmodel.Tag;

final class ListItemActivityCommentBinding<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final CoroutineScope scope;
    public final boolean uncapped;
    public final FLPFocusSetupViewModel viewModel;

    public ListItemActivityCommentBinding(CoroutineScope scope, FLPFocusSetupViewModel viewModel, boolean uncapped) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.uncapped = uncapped;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        Tag tag = (Tag) obj;
        kotlin.Unit handled = null;
        if (tag != null) {
            Integer selectedTime = (Integer) this.viewModel.get_selectedTime().getValue();
            // A missing selected time counts as 0, which later blocks the start.
            int intValue = selectedTime == null ? 0 : selectedTime.intValue();
            // Without the uncapped flag the duration is limited to 2400
            if (!this.uncapped) {
                // For example, a selected 3000 becomes 2400 here, while 1500 stays 1500.
                intValue = Math.min(intValue, 2400);
            }
            if (intValue > 0) {
                CurrentTimer currentTimer = CurrentTimer.INSTANCE;
                currentTimer.beginBulkEdit();
                try {
                    // resetTimer runs before the setters inside the same bulk edit, so the new
                    // values are written after the reset and committed together.
                    currentTimer.resetTimer();
                    currentTimer.setFocusLock(true);
                    currentTimer.setSource("focus lock");
                    currentTimer.setTag(tag.getTag());
                    currentTimer.setTagTheme(tag.getColorID());
                    currentTimer.setTagID(tag.getIdentifier());
                    currentTimer.setDuration(intValue);
                    currentTimer.setStopwatch(false);
                } catch (Exception e) {
                    // On a throw the edit is cancelled and the exception rethrown, so
                    // blockingCommitBulkEdit is skipped.
                    currentTimer.cancelBulkEdit();
                    throw e;
                }
                currentTimer.blockingCommitBulkEdit();
            }
            boolean shouldStart = true;
            // Negative times land here too, so the event is false for any value that is not
            // positive.
            if (intValue <= 0) {
                shouldStart = false;
            }
            this.viewModel.get_startTimerEvent().setValue(shouldStart);
            handled = kotlin.Unit.INSTANCE;
        }
        // handled stays null only when the emitted tag was null.
        if (handled == null) {
            this.viewModel.get_startTimerEvent().setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
