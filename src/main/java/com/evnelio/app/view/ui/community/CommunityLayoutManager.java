package com.evnelio.app.view.ui.community;

import android.content.Context;

/**
 * Its m() override always returns -1, whatever the layout state.
 */
public final class CommunityLayoutManager extends androidx.recyclerview.widget.p_2 {
    public CommunityLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int m() {
        return -1;
    }
}
