/*
 * Declares the data-binding holder for the home layout. It keeps the list, the pull-to-refresh
 * container, the empty-state layout and a nested toolbar binding, plus a HomeViewModel. inflate
 * builds it from the home layout resource. How the view model reaches the views is left to a
 * subclass through the abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.HomeViewModel;

public abstract class HomeBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final ConstraintLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final FrameBinding toolbar;
    /**
     * This field is not final. It is assigned after construction and stays null until a view model
     * is set.
     */
    public HomeViewModel viewModel;

    public HomeBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, FrameBinding toolbar, ConstraintLayout emptyLayout, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyLayout = emptyLayout;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, null);
    }
}
