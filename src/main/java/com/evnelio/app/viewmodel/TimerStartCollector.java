/*
 * Sets up CurrentTimer for a shortcut start once the Tag lookup emits. The captured flags and
 * minutes give the duration. All timer fields are written in one bulk edit, which is cancelled and
 * rethrown on any throw. After the commit, HomeViewModel's error event is set to TRUE.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.storage.CurrentTimer;

import kotlin.coroutines.Continuation;

import tagmodel.Tag;

final class TimerStartCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final boolean $unlimited;
    public final int $minutes;
    public final boolean $stopwatch;
    public final HomeViewModel viewModel;
    public final String $tag;
    public final boolean $fromLibrary;
    public final int $liveCount;

    public TimerStartCollector(boolean z, int i, boolean z2, HomeViewModel homeViewModel, String str, boolean z3, int i2) {
        this.$unlimited = z;
        this.$minutes = i;
        this.$stopwatch = z2;
        this.viewModel = homeViewModel;
        this.$tag = str;
        this.$fromLibrary = z3;
        this.$liveCount = i2;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        Tag tag = (Tag) o;
        // With $unlimited the raw minutes are kept. Otherwise a stopwatch gets 2400 and any other
        // timer is capped at 2400, so 3000 becomes 2400 and 25 stays 25.
        int min = this.$unlimited ? this.$minutes : this.$stopwatch ? 2400 : Math.min(this.$minutes, 2400);
        CurrentTimer currentTimer = CurrentTimer.INSTANCE;
        String str = this.$tag;
        int i = this.$liveCount;
        currentTimer.beginBulkEdit();
        try {
            // resetTimer runs first inside the same edit, so every field set below is applied
            // after it in one commit.
            currentTimer.resetTimer();
            currentTimer.setTag(str);
        } catch (Exception e) {
            currentTimer.cancelBulkEdit();
            throw e;
        }
        boolean z = this.$fromLibrary;
        try {
            currentTimer.setSource(z ? "library shortcut" : "shortcut");
            // $fromLibrary picks the source text and sets live, hasLiveRoom and library;
            // fromShortcut is its inverse.
            currentTimer.setFromShortcut(!z);
            // A null Tag clears both tagTheme and tagID.
            currentTimer.setTagTheme(tag != null ? tag.getColorID() : null);
            currentTimer.setTagID(tag != null ? tag.getIdentifier() : null);
            currentTimer.setDuration(min);
            // Stopwatch mode needs both $unlimited and $stopwatch; $stopwatch alone only changes
            // the duration.
            currentTimer.setStopwatch(this.$unlimited && this.$stopwatch);
            currentTimer.setLive(z);
            currentTimer.setHasLiveRoom(z);
            currentTimer.setLibrary(z);
            currentTimer.setLiveCount(i);
        } catch (Exception e) {
            currentTimer.cancelBulkEdit();
            throw e;
        }
        currentTimer.blockingCommitBulkEdit();
        // The event fires only after the commit; any throw in the edit rethrows before this line.
        this.viewModel.getErrorEvent().setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
