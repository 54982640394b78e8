/*
 * Handles edits in the activity feed search field. Every edit first hides both empty-state
 * messages. Blank text then clears the search. Other text cancels the view model's pending
 * ActivityFeedRefreshTask and schedules a new one with the typed text. The view model holds that
 * pending task, so only the latest edit's search survives the 500 ms wait.
 */
package com.evnelio.app.view.ui.activityfeed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import com.evnelio.app.viewmodel.ActivityFeedRefreshTask;
import com.evnelio.app.viewmodel.ActivityFeedViewModel;

import java.util.Timer;
import java.util.TimerTask;

public final class ActivityFeedSearchWatcher implements TextWatcher {

    public final ActivityFeedFragment fragment;

    public ActivityFeedSearchWatcher(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        ActivityFeedViewModel viewModel = fragment.getViewModel();
        // Both flags are reset before the branch, so a stale empty message disappears whether the
        // search is cleared or rescheduled.
        viewModel.getShowFeedEmpty().setValue(Boolean.valueOf(false));
        viewModel.getShowSearchEmpty().setValue(Boolean.valueOf(false));
        // Null or blank text clears the search at once, without scheduling a task.
        if (editable == null || kotlin.text.StringsKt.isBlank(editable)) {
            viewModel.clearSearch();
        } else {
            String charText = editable.toString();
            if (charText.length() > 0) {
                TimerTask refreshTask = viewModel.getRefreshTask();
                if (refreshTask != null) {
                    // Cancelling the stored task stops an older search from running. For example,
                    // typing "ab" and then "abc" within 500 ms leaves only the "abc" task to fire.
                    refreshTask.cancel();
                }

                // Debounce the search by 500 ms.
                Timer timer = new Timer();
                ActivityFeedRefreshTask timerTask = new ActivityFeedRefreshTask(viewModel, charText);
                timer.schedule(timerTask, 500L);
                // Storing the task lets the next edit find it and cancel it.
                viewModel.setRefreshTask(timerTask);
            } else {
                viewModel.clearSearch();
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
