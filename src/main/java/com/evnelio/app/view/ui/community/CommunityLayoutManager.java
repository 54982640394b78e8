package com.evnelio.app.view.ui.community;

import android.content.Context;

/**
 * Its getVerticalSnapPreference() override always returns -1, whatever the layout state.
 */
public final class CommunityLayoutManager extends androidx.recyclerview.widget.LinearSmoothScroller {
    public CommunityLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
