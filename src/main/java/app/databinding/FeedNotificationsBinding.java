/*
 * Abstract base for the feed notifications screen binding. It holds the back button, the included
 * toolbar binding, the list, the swipe-refresh layout and the FLPFeedNotificationsViewModel, and
 * the generated subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.viewmodel.FLPFeedNotificationsViewModel;
import com.evnelio.app.R;

public abstract class FeedNotificationsBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public abstract void setViewModel(FLPFeedNotificationsViewModel viewModel);

    /**
     * Inflates R.layout.activity_feed_notifications through ViewDataBinding.inflateInternal with
     * no DataBindingComponent. When attachToRoot is true the view is added to root; otherwise root
     * only supplies layout parameters. The caller receives the binding instance matched to that
     * layout.
     */
    public static FeedNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_notifications, root, attachToRoot, null);
    }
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
