/*
 * Declares the typed view holder for the activity feed screen. Final fields keep references to
 * views, plus one nested FrameBinding, taken from the fragment_activity_feed layout, and a public
 * viewModel slot holds the ActivityFeedViewModel. inflate creates the view tree and returns the
 * binding. The constructor, called by a concrete subclass, assigns each view field once;
 * setActivityFeedViewModel and the binding logic are left to that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evnelio.app.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.viewmodel.ActivityFeedViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityFeedBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView cardView;

  public final MaterialButton actionButton;

  public final ImageView avatarImage;

  public final TextView titleText;

  public final View centerSpacer;

  public final SwipeRefreshLayout feedRefresh;

  public final TextView emptyText;

  public final ImageButton backButton;

  public final LinearLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final RecyclerView feedRecycler;

  /**
   * Holds another binding object rather than a view, so the views inside it are reached through
   * that binding's own fields.
   */
  public final FrameBinding emptyState;

  public final ConstraintLayout rootLayout;

  public final TextInputEditText searchInput;

  public final RecyclerView secondaryRecycler;

  public final SwipeRefreshLayout listRefresh;

  public final ImageButton filterButton;

  public final SwipeRefreshLayout historyRefresh;

  public final MaterialButton submitButton;

  /**
   * Badge shown on the notifications button while there are unread activity notifications.
   */
  public final View activityBadgeView;

  public final ImageButton notificationsButton;

  /**
   * Mutable, unlike the view fields, and null until something assigns it, so any reader has to
   * handle null.
   */
  public ActivityFeedViewModel viewModel;

  /**
   * Arguments are positional and must come in exactly this order, which differs in places from the
   * field order (centerSpacer comes before titleText here). Swapping two views of the same type
   * would still compile but would wire the wrong view. The first three arguments go straight to
   * ViewDataBinding, and the fields are assigned after that.
   */
  public ActivityFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, MaterialButton actionButton,
      ImageView avatarImage, View centerSpacer, TextView titleText,
      SwipeRefreshLayout feedRefresh, TextView emptyText,
      ImageButton backButton, LinearLayout contentLayout,
      ConstraintLayout headerLayout, RecyclerView feedRecycler,
      FrameBinding emptyState, ConstraintLayout rootLayout,
      TextInputEditText searchInput, RecyclerView secondaryRecycler,
      SwipeRefreshLayout listRefresh, TextInputLayout searchLayout,
      LinearLayout servicesContainer, ImageButton filterButton,
      SwipeRefreshLayout historyRefresh, MaterialButton submitButton,
      View activityBadgeView, ImageButton notificationsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.centerSpacer = centerSpacer;
    this.titleText = titleText;
    this.feedRefresh = feedRefresh;
    this.emptyText = emptyText;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.feedRecycler = feedRecycler;
    this.emptyState = emptyState;
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.secondaryRecycler = secondaryRecycler;
    this.listRefresh = listRefresh;
    this.filterButton = filterButton;
    this.historyRefresh = historyRefresh;
    this.submitButton = submitButton;
    this.activityBadgeView = activityBadgeView;
    this.notificationsButton = notificationsButton;
  }

  /**
   * Left to the concrete binding, which decides how the model is stored and when views are
   * rebound.
   */
  public abstract void setActivityFeedViewModel(ActivityFeedViewModel viewModel);

  /**
   * Inflates fragment_activity_feed through ViewDataBinding.inflateInternal with a null binding
   * component, so the default component applies. When attachToRoot is true the new tree is added
   * to root; otherwise root only supplies layout parameters.
   */
  public static ActivityFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activity_feed, root, attachToRoot, null);
  }
}
