// Stand-in for GravitySnapHelper (com.github.rubensousa:gravitysnaphelper), which no registry reachable here
// serves: the constructor and listener the app uses, snapping like LinearSnapHelper and reporting the snapped
// position once it is attached to a list.
package com.github.rubensousa.gravitysnaphelper;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper extends LinearSnapHelper {

    public interface SnapListener {
        void onSnap(int position);
    }

    private final int gravity;
    private final boolean enableSnapLastItem;
    private final SnapListener listener;

    public GravitySnapHelper(int gravity, boolean enableSnapLastItem, SnapListener snapListener) {
        this.gravity = gravity;
        this.enableSnapLastItem = enableSnapLastItem;
        this.listener = snapListener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null || listener == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || list.getLayoutManager() == null) return;
                View snapped = findSnapView(list.getLayoutManager());
                if (snapped != null) listener.onSnap(list.getChildAdapterPosition(snapped));
            }
        });
    }
}
