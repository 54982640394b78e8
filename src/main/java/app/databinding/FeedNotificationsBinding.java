package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.viewmodel.FLPFeedNotificationsViewModel;

/**
 * Base for the feed notifications screen binding. Subclasses store the view model through
 * setViewModel.
 */
public abstract class FeedNotificationsBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public abstract void setViewModel(FLPFeedNotificationsViewModel viewModel);
    /**
     * Null until setViewModel runs.
     */
    public FLPFeedNotificationsViewModel viewModel;
    public FeedNotificationsBinding(Object component, View root, int localFieldCount, ImageButton backButton, ConstraintLayout contentLayout, FrameBinding toolbarBinding, RecyclerView itemsList, SwipeRefreshLayout refreshLayout) {
        super(component, root, localFieldCount);
        this.backButton = backButton;
        this.toolbarBinding = toolbarBinding;
        this.itemsList = itemsList;
        this.refreshLayout = refreshLayout;
    }
    public final ImageButton backButton;
    public final FrameBinding toolbarBinding;
    public final RecyclerView itemsList;
    public final SwipeRefreshLayout refreshLayout;
}
