/*
 * Turns the thread screen's search text into one boolean on the view model. globalItemsLive is
 * true while the field holds non-blank text.
 */
package com.evnelio.app.view.ui.activityfeed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

public final class ActivityThreadSearchWatcher implements TextWatcher {

    public final ActivityThreadActivity activity;

    public ActivityThreadSearchWatcher(ActivityThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        boolean empty;
        // A null editable, or blank text, counts as empty, so globalItemsLive becomes
        // false.
        empty = editable == null || kotlin.text.StringsKt.isBlank(editable);
        // Whitespace-only text such as "  " also gives false, because isBlank ignores spaces,
        // while "a" gives true.
        this.activity.getViewModel().globalItemsLive.setValue(Boolean.valueOf(!empty));
    }

    /**
     * Only the finished text matters here, so this callback and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(@Nullable CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence text, int start, int before, int count) {
    }
}
