/*
 * Debounces community search. Non-blank text of three or more characters cancels the view model's
 * pending CommunityRefreshTask and schedules a new one 500 ms out. Shorter non-blank text clears
 * the view model instead. Blank text leaves everything untouched.
 */
package com.evnelio.app.view.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import com.evnelio.app.viewmodel.CommunityRefreshTask;
import com.evnelio.app.viewmodel.CommunityViewModel;

import java.util.Timer;
import java.util.TimerTask;

public final class CommunitySearchWatcher implements TextWatcher {
    public final CommunityFragment communityFragment;

    public CommunitySearchWatcher(CommunityFragment communityFragment) {
        this.communityFragment = communityFragment;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // Null or blank text does nothing, so the current results stay as they are.
        if (editable != null && !kotlin.text.StringsKt.isBlank(editable)) {
            String charText = editable.toString();
            // Searching starts at three characters.
            if (charText.length() >= 3) {
                CommunityFragment.Companion companion = CommunityFragment.Companion;
                CommunityViewModel viewModel = this.communityFragment.getViewModel();
                TimerTask refreshTask = viewModel.getTimerTask();
                if (refreshTask != null) {
                    // Cancelling the pending task keeps a search for older text from running after
                    // this newer one.
                    refreshTask.cancel();
                }

                // Debounce the search by 500 ms.
                Timer timer = new Timer();
                CommunityRefreshTask timerTask = new CommunityRefreshTask(viewModel, charText);
                timer.schedule(timerTask, 500L);
                // Stored on the view model so the next qualifying edit can find it and cancel it.
                viewModel.setTimerTask(timerTask);
            } else {
                CommunityFragment.Companion companion = CommunityFragment.Companion;
                // Clearing here means dropping below three characters drops the previous results
                // at once, with no delay.
                this.communityFragment.getViewModel().clear();
            }
        }

    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence text, int start, int before, int count) {
    }
}
