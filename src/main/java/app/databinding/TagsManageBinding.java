/*
 * Abstract base for the tag management screen binding. It keeps the back button, the included
 * toolbar binding, the root layout, the refresh layout and the list as final fields set once in
 * the constructor, holds the FLPManageTagsViewModel, and leaves setViewModel() to
 * TagsManageBindingImpl, which feeds the list from that view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.viewmodel.FLPManageTagsViewModel;

public abstract class TagsManageBinding extends androidx.databinding.ViewDataBinding {

    public static final int emptyId = 0;
    public FLPManageTagsViewModel mviewModel;
    public final ImageButton backButton;
    /**
     * Binding for the included toolbar layout; TagsManageBindingImpl passes null here when the
     * include's view was not found.
     */
    public final FrameBinding toolbar;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public TagsManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , FrameBinding toolbar
        , ConstraintLayout rootLayout
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView recyclerView
        , TextView text
        , TextView tagsHeader
        , LinearLayout editPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(FLPManageTagsViewModel Variable);
}
