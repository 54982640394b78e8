/*
 * Declares the friends list binding. Public final fields hold the close, invite, accept and
 * decline buttons, a refresh layout, the friends RecyclerView and a nested FrameBinding, each
 * assigned once by the constructor. A viewModel slot is filled by FriendsListBindingImpl through
 * setFriendsListViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.viewmodel.FLPFriendsListViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FriendsListBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final ImageButton closeButton;

  public final MaterialButton inviteButton;

  public final MaterialButton acceptButton;

  public final MaterialButton declineButton;

  public final FrameBinding frameBinding;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView friendsRecycler;

  public FLPFriendsListViewModel viewModel;

  /**
   * Arguments are positional, and FriendsListBindingImpl passes them from fixed slots of its
   * mapped bindings array, so reordering parameters means reordering those casts as well.
   */
  public FriendsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeButton, MaterialButton inviteButton,
      MaterialButton acceptButton, ConstraintLayout rootLayout,
      MaterialButton declineButton, FrameBinding frameBinding,
      SwipeRefreshLayout refreshLayout, RecyclerView friendsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.inviteButton = inviteButton;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.frameBinding = frameBinding;
    this.refreshLayout = refreshLayout;
    this.friendsRecycler = friendsRecycler;
  }

  /**
   * The implementation stores the model and sets a dirty bit that makes every view be rebound.
   */
  public abstract void setFriendsListViewModel(FLPFriendsListViewModel viewModel);
}
