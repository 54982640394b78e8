/*
 * Abstract data-binding base for the blocked-users screen. It holds the FLPBlockedUsersViewModel
 * together with the back button, refresh layout, included toolbar binding and user list that a
 * subclass passes to the constructor. The subclass implements setViewModel and the rebinding
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPBlockedUsersViewModel;

public abstract class BlockedUsersBinding extends ViewDataBinding {
    public FLPBlockedUsersViewModel mViewModel;

    public abstract void setViewModel(FLPBlockedUsersViewModel viewModel);

    public final ImageButton backButton;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final app.databinding.FrameBinding toolbar;

    public final androidx.recyclerview.widget.RecyclerView userList;

    /**
     * A subclass must pass its views in this parameter order, since they are matched by position.
     */
    public BlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, androidx.constraintlayout.widget.ConstraintLayout contentLayout, app.databinding.FrameBinding toolbar, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView userList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.userList = userList;
    }

    public static final int DEFAULT_INDEX = 0;
}
