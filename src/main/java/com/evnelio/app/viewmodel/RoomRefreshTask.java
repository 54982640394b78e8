/*
 * Refreshes the user list for FLPTimerFragViewModel as a java.util TimerTask. Each run replaces
 * syncJob. The previous job, if any, is cancelled before a new coroutine is launched in the view
 * model's scope, so each run's fetch supersedes the last one.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.storage.CurrentTimer;

import java.util.TimerTask;

/**
 * Cancels the running sync job and starts a new one that fetches library users
 * or room users, depending on the current timer.
 */
public final class RoomRefreshTask extends TimerTask {

    public final FLPTimerFragViewModel viewModel;

    public RoomRefreshTask(FLPTimerFragViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // isLibrary is checked on every run, so a change of the current timer changes which fetch
        // the next run starts.
        if (CurrentTimer.INSTANCE.isLibrary()) {
            kotlinx.coroutines.Job job = this.viewModel.syncJob;
            if (job != null) {
                job.cancel(null);
            }
            // Launched with an empty context and default start, the coroutine uses
            // viewModelScope's context and is cancelled when the view model is cleared.
            this.viewModel.syncJob = kotlinx.coroutines.BuildersKt.launch(
                    androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> new FetchLibraryUsersContinuation(this.viewModel).execute(continuation));
        } else {
            kotlinx.coroutines.Job job = this.viewModel.syncJob;
            if (job != null) {
                job.cancel(null);
            }
            // Same replace-then-launch order as the library branch, but with the room-user fetch.
            this.viewModel.syncJob = kotlinx.coroutines.BuildersKt.launch(
                    androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> new FetchRoomUsersCoroutine(this.viewModel).run(continuation));
        }
    }
}
