/*
 * Declares the abstract binding for a community screen layout. It holds final references to the
 * views a subclass finds in the inflated hierarchy, plus a nullable CommunityViewModel slot. A
 * subclass maps the views, passes them to this constructor in parameter order, and implements
 * setViewModel to store the model and schedule a rebind. The two included layouts are wrapped in
 * their own bindings and are null when the layout does not contain them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelio.app.viewmodel.CommunityViewModel;

public abstract class CommunityBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Fixed at 0 by the static block below.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }
  
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;
  
  @NonNull
  public final android.widget.ImageView avatarView;
  
  @NonNull
  public final android.widget.ImageView badgeView;
  
  @NonNull
  public final android.widget.ImageView iconView;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final TextView countText;
  
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView postList;
  
  /**
   * Wraps the included header layout; it is null when the subclass finds no view for it, so
   * callers must check before use.
   */
  @Nullable
  public final FrameBinding includedHeader;

  /**
   * Follows the same rule as includedHeader: null when the included comment layout is not in the
   * inflated tree.
   */
  @Nullable
  public final ItemIconButtonBinding includedCommentLayout;
  
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchInput;
  
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentList;
  
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  
  @NonNull
  public final android.widget.ImageButton sendButton;
  
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullRefresh;
  
  /**
   * Assigned only through setViewModel and null until then; while it is null, the subclass binds
   * null values to every bound view.
   */
  @Nullable
  public CommunityViewModel mViewModel;
  /**
   * Views arrive positionally from the subclass's bindings array, so any change to the parameter
   * order needs the same change to the casts there.
   */
  public CommunityBinding(@Nullable final java.lang.Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount,
      @NonNull final com.google.android.material.card.MaterialCardView cardView,
      @NonNull final android.widget.ImageView avatarView,
      @NonNull final android.widget.ImageView badgeView, @NonNull final android.widget.ImageView iconView,
      @NonNull final View view, @NonNull final TextView titleText,
      @NonNull final TextView countText,
      @NonNull final androidx.recyclerview.widget.RecyclerView postList,
      @NonNull final androidx.constraintlayout.widget.ConstraintLayout container,
      @NonNull final android.widget.LinearLayout actionsLayout,
      @Nullable final FrameBinding includedHeader,
      @Nullable final ItemIconButtonBinding includedCommentLayout,
      @NonNull final com.google.android.material.textfield.TextInputEditText searchInput,
      @NonNull final androidx.recyclerview.widget.RecyclerView commentList,
      @NonNull final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      @NonNull final com.google.android.material.textfield.TextInputLayout searchLayout,
      @NonNull final android.widget.ImageButton sendButton,
      @NonNull final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullRefresh) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
    // passes 5, one for each LiveData it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.countText = countText;
    this.postList = postList;
    this.includedHeader = includedHeader;
    this.includedCommentLayout = includedCommentLayout;
    this.searchInput = searchInput;
    this.commentList = commentList;
    this.swipeRefresh = swipeRefresh;
    this.sendButton = sendButton;
    this.pullRefresh = pullRefresh;
  }
  
  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views refresh on
   * the next binding pass.
   */
  public abstract void setViewModel(@Nullable CommunityViewModel viewModel);
}
